/*
 * Feeds AutoGridViewGroup with pairs of avatar URL and gift number, and builds a
 * HistoryScoreListItem for each position using the holder's fragment context.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.view.View
import android.view.ViewGroup

class HistoryScoreListAdapter internal constructor(private val holder: HistoryFragment.HistoryViewHolder, private val list:
List<Pair<String, String>>)
  : AutoGridViewGroup.Adapter<Pair<String, String>> {
  override val count: Int
    get() = list.size

  override fun getItem(position: Int): Pair<String, String> {
    return list[position]
  }

  /**
   * No view is recycled; each call creates a fresh item. The pair's first value goes to the avatar
   * and its second to the gift count.
   */
  override fun getView(viewGroup: ViewGroup, position: Int): View {
    val item = HistoryScoreListItem(holder.fragment.context)
    item.setAvatarUrl(getItem(position).first)
    item.setGiftNum(getItem(position).second)
    return item
  }

}
