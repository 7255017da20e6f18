/*
 * Chooses the swipe tip resource set by flavor: when the current flavor's class is MEIPAI, create
 * returns a MeipaiSwipeTipResId, otherwise a DefaultSwipeTipResId, so it never returns null
 * despite the nullable type.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtExpectToActualFactory
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.unionyy.mobile.spdt.annotation.SpdtKeep

/**
 * Picks the swipe tip resources for the current flavor.
 */
@SpdtKeep
class `SpdtSwipeTipResId$$SpdtFactory` : SpdtExpectToActualFactory<SpdtSwipeTipResId?> {
    override fun create(): SpdtSwipeTipResId? {
        return if (Spdt.currentFlavor().javaClass == MEIPAI::class.java) {
            MeipaiSwipeTipResId()
        } else {
            DefaultSwipeTipResId()
        }
    }


}
