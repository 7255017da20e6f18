/*
 * When the front half of a seat's auto-flip ends, the listener detaches itself from that animator
 * and marks the seat's back as shown.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * @Description 自动翻牌的正面动画结束：座位露出背面
 */
internal class SeatAutoFlipFrontListener(private val autoFlip: SeatAutoFlipAnim) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        animation?.removeListener(this)
        autoFlip.seat.mIsBackShown = true
    }
}
