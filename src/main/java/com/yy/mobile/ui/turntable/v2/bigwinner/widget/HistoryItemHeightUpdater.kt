/*
 * Animates a history row's height: on each frame, the animator's current Int value becomes the
 * layout height and the row is laid out again.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.ValueAnimator
import android.view.ViewGroup

internal class HistoryItemHeightUpdater(
  private val animator: ValueAnimator,
  private val params: ViewGroup.LayoutParams,
  private val holder: HistoryFragment.HistoryViewHolder
) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // animatedValue must be an Int for this cast to succeed.
    params.height = animator.animatedValue as Int
    holder.itemView.requestLayout()
  }
}
