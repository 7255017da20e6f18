/*
 * Builds the flip between two faces of a seat. One animator takes the face being hidden from 0 to
 * 180 through SeatFlipFrontListener. The other turns the face being shown from -180 to 0 degrees
 * and makes it visible only once it is edge-on. Both play in one linear set with the seat's
 * default duration, and a cancel puts the seat back on its front face.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * @Description 生成座位翻牌动画
 */
internal class SeatFlipAnimCreator(private val seat: WinnerSeat) : (View, View) -> AnimatorSet {

    override fun invoke(front: View, back: View): AnimatorSet {
        val frontAnim = ValueAnimator.ofFloat(0f, 180f)
            .apply {
                addListener(SeatFlipFrontListener(this, front))
            }
        val backAnim = ValueAnimator.ofFloat(-180f, 0f)
            .apply {
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            // 背面先设置透明，转过 -90 度后再显示
                            back.alpha = 0f
                            // The update listener is added at each start and removed at each end,
                            // so reusing the animator never stacks listeners.
                            this@apply.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(animation: ValueAnimator) {
                                    val rotation = animation.animatedValue as Float
                                    back.rotationY = rotation
                                    // avoidRecursive: 避免频繁触发修改
                                    if (rotation >= -90 && back.alpha != 1f) {
                                        back.alpha = 1f
                                    }
                                }
                            })
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            animation?.removeListener(this)
                            (animation as ValueAnimator).removeAllUpdateListeners()
                        }
                    }
                )
            }
        return AnimatorSet().apply {
            playTogether(frontAnim, backAnim)

            duration = seat.DEFAULT_FLIP_ANIM_DURATON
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
                    // Cancelling resets rotation and alpha on the seat's own front and back views
                    // and marks the back as not shown, whichever pair of views was passed in.
                    seat.mIsBackShown = false
                }

                override fun onAnimationEnd(animation: Animator?) {
                    animation?.removeListener(this)
                }
            })
        }
    }
}
