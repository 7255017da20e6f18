/*
 * Runs a seat's automatic flip as one linear AnimatorSet: a flip from the front view to the back
 * view, then a delayed flip from the back view to the front view. The set is stored on the seat. A
 * cancel resets both views. When the set finishes, it tells the seat's auto-flip listener and
 * makes the seat clickable again.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.animation.LinearInterpolator

/**
 * @Description 更新座位翻牌动画，开始执行自动翻牌动画
 * 自动翻牌，正面动画 + 背面动画，二者依次执行
 */
internal class SeatAutoFlipAnim(val seat: WinnerSeat) : () -> Unit {

    override fun invoke() {
        // Nothing runs when the seat is detached or either face is missing, so no set is stored
        // and no stop callback fires.
        if (!seat.mIsAttached) return
        val frontView = seat.mFrontView ?: return
        val backView = seat.mBackView ?: return
        // 正面翻牌动画
        val frontFlipAnim = seat.createFlipAnim(frontView, backView)
        frontFlipAnim.addListener(SeatAutoFlipFrontListener(this))
        // 背面展现动画，延时 1200ms 执行
        val backFlipAnim: AnimatorSet =
            seat.createFlipAnim(backView, frontView).apply {
                // Both flips start together in the set, so this delay alone makes the return flip
                // begin 1200 ms after the first one.
                startDelay = 100 * 12L
                addListener(SeatAutoFlipBackListener(this@SeatAutoFlipAnim))
            }
        val animatorSet = AnimatorSet().apply {
            playTogether(frontFlipAnim, backFlipAnim)
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    seat.mFrontView?.apply {
                        alpha = 1f
                        rotationY = 0f
                    }
                    seat.mBackView?.apply {
                        alpha = 0f
                        rotationY = 0f
                    }
                }

                // Android also calls onAnimationEnd after a cancel, so a cancelled flip still
                // notifies the listener and restores clicking.
                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeListener(this)
                    seat.mOnSeatAutoFlipListener?.onStop()
                    seat.isClickable = true
                }
            })
            start()
        }
        seat.mAutoFlipAnimSet = animatorSet
    }

}
