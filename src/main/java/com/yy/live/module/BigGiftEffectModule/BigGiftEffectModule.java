/*
 * Declares no members; everything it does is inherited from ELAbsModule.
 */
package com.yy.live.module.BigGiftEffectModule;

import com.yy.live.basic.ELAbsModule;

public class BigGiftEffectModule extends ELAbsModule {
}
