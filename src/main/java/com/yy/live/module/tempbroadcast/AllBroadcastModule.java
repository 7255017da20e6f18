/*
 * Declares nothing of its own; its behaviour is inherited from ELAbsModule.
 */
package com.yy.live.module.tempbroadcast;

import com.yy.live.basic.ELAbsModule;

public class AllBroadcastModule extends ELAbsModule {
}
