/*
 * Reads mIsMore before flipping it: true runs lessHeightAnim and false runs moreHeightAnim. The
 * flipped value is written to the fragment's mMoreStateList at this row's position.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

/**
 * 点击一行：展开或收起 9 个玩家的积分，并记住该行的展开状态
 */
internal class HistoryItemToggle(
  private val holder: HistoryFragment.HistoryViewHolder,
  private val position: Int
) : () -> Unit {
  override fun invoke() {
    holder.moreBtnAnim(holder.mIsMore)
    if (holder.mIsMore) holder.lessHeightAnim() else holder.moreHeightAnim()
    holder.mIsMore = !holder.mIsMore
    holder.fragment.mMoreStateList[position] = holder.mIsMore
  }
}
