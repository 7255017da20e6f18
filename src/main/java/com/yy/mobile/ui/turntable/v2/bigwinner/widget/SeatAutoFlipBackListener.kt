/*
 * Handles the end of a seat's auto-flip back animation: the seat shows its front again, and
 * onRepeat reports a finished round.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * @Description 自动翻牌的背面动画结束：座位回到正面，一轮翻牌完成（被取消的不算）
 */
internal class SeatAutoFlipBackListener(private val autoFlip: SeatAutoFlipAnim) : AnimatorListenerAdapter() {
    private var mIsCanceled = false

    /**
     * Animator also calls onAnimationEnd after a cancel, so this flag keeps a cancelled run from
     * calling onRepeat.
     */
    override fun onAnimationCancel(animation: Animator?) {
        mIsCanceled = true
    }

    override fun onAnimationEnd(animation: Animator?) {
        animation?.removeListener(this)
        autoFlip.seat.mIsBackShown = false
        if (!mIsCanceled) {
            autoFlip.seat.mOnSeatAutoFlipListener?.onRepeat()
        }
    }
}
