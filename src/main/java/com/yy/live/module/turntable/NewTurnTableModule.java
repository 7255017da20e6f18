/*
 * Declares no members; everything it does is inherited from ELAbsModule.
 */
package com.yy.live.module.turntable;

import com.yy.live.basic.ELAbsModule;

public class NewTurnTableModule extends ELAbsModule {
}
