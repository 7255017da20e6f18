/*
 * Turns the front face during a seat flip: once the animator starts, the front is shown, each
 * animated value becomes its Y rotation, and it turns transparent from 90 degrees on.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

class SeatFlipFrontListener internal constructor(private val animator: ValueAnimator, private val front: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {

        front.alpha = 1f

        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                front.rotationY = value
                // hide the front side once it has turned past the edge
                if (value >= 90 && front.alpha != 0f) {
                    front.alpha = 0f
                }
            }

        })
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Removing every update listener also drops any that other code added to this animator.
        animation?.removeListener(this)
        (animation as ValueAnimator).removeAllUpdateListeners()
    }
}
