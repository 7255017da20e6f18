/*
 * Declares no members; everything it does is inherited from ELAbsModule.
 */
package com.yy.live.module.rollgame;

import com.yy.live.basic.ELAbsModule;

public class RollgameModule extends ELAbsModule {
}
