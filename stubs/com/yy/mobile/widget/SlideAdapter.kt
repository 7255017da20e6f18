// Stand-in for the host app's slide widget: the pages of a SlidableLayout.
package com.yy.mobile.widget

import android.content.Context
import android.view.ViewGroup

interface SlideAdapter<VH : SlideViewHolder> {
    fun canSlideTo(direction: SlideDirection): Boolean

    /** Makes a page and adds its view to the parent. */
    fun onCreateViewHolder(context: Context, parent: ViewGroup): VH

    fun onBindView(holder: VH, direction: SlideDirection)

    fun onViewComplete(holder: VH, direction: SlideDirection)

    fun onViewDismiss(holder: VH, direction: SlideDirection)

    fun onPreload(holder: VH, direction: SlideDirection)

    /** The slide to the direction has ended. */
    fun finishSlide(direction: SlideDirection)
}
