/*
 * Declares nothing of its own; its behaviour is inherited from ELAbsModule.
 */
package com.yy.live.module.redpacket;

import com.yy.live.basic.ELAbsModule;

public class RedPacketModule extends ELAbsModule {
}
