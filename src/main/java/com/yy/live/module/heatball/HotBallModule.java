/*
 * Declares no members, so everything it does comes from ELAbsModule.
 */
package com.yy.live.module.heatball;

import com.yy.live.basic.ELAbsModule;

public class HotBallModule extends ELAbsModule {
}
