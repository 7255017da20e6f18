/*
 * When the collapse animation ends, hides the score list and restores the saved layout params.
 * Removing itself keeps later runs of the same animator from repeating this.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

internal class HistoryItemCollapseListener(
  private val params: ViewGroup.LayoutParams,
  private val holder: HistoryFragment.HistoryViewHolder
) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator?) {
    animation?.removeListener(this)
    holder.mScoreListLayout?.visibility = View.INVISIBLE
    holder.itemView.layoutParams = params
  }
}
