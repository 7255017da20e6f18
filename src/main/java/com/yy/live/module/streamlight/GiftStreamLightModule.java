/*
 * Declares no members, so everything it does comes from ELAbsModule.
 */
package com.yy.live.module.streamlight;

import com.yy.live.basic.ELAbsModule;

public class GiftStreamLightModule extends ELAbsModule {
}
