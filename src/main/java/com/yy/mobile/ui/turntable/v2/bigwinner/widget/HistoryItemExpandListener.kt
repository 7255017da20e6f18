/*
 * Makes the score list visible when the expand animation starts, so it appears while the row
 * grows. At the end it restores the saved layout params and removes itself from the animator.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

internal class HistoryItemExpandListener(
  private val params: ViewGroup.LayoutParams,
  private val holder: HistoryFragment.HistoryViewHolder
) : AnimatorListenerAdapter() {
  override fun onAnimationStart(animation: Animator?) {
    holder.mScoreListLayout?.visibility = View.VISIBLE
  }

  override fun onAnimationEnd(animation: Animator?) {
    animation?.removeListener(this)
    holder.itemView.layoutParams = params
  }
}
