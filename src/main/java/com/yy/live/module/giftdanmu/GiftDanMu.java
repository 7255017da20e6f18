/*
 * An ELAbsModule subclass with an empty body, so it behaves exactly as its base.
 */
package com.yy.live.module.giftdanmu;

import com.yy.live.basic.ELAbsModule;

public class GiftDanMu extends ELAbsModule {
}
