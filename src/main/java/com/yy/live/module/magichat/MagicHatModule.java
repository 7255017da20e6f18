/*
 * Declares nothing of its own; its behaviour is inherited from ELAbsModule.
 */
package com.yy.live.module.magichat;

import com.yy.live.basic.ELAbsModule;

public class MagicHatModule extends ELAbsModule {
}
