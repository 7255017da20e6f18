// Stand-in for the host app's slide widget: a vertical pager of two pages that swap as the user slides (a slide is
// done at once, without the drag); a page is laid out at the pager's size when it is made. It asks its adapter
// whether it may slide and tells it each step; the page out of sight, which the next slide brings in, preloads.
package com.yy.mobile.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class SlidableLayout(context: Context) : FrameLayout(context) {
    private var adapter: SlideAdapter<SlideViewHolder>? = null
    private var shown: SlideViewHolder? = null
    private var back: SlideViewHolder? = null

    /** Shows the adapter's first page. The layout must be laid out in a window, for fragment pages. */
    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: SlideAdapter<out SlideViewHolder>) {
        val a = adapter as SlideAdapter<SlideViewHolder>
        this.adapter = a
        val first = made(a)
        shown = first
        a.onBindView(first, SlideDirection.Origin)
        a.onViewComplete(first, SlideDirection.Origin)
        a.onPreload(backPage(a), SlideDirection.Next)
    }

    /** The user slides to the next or previous page; false when the adapter refuses it. */
    fun slideTo(direction: SlideDirection): Boolean {
        val a = adapter ?: return false
        val leaving = shown ?: return false
        if (!a.canSlideTo(direction)) {
            return false
        }
        val coming = backPage(a)
        coming.view.visibility = View.VISIBLE
        a.onBindView(coming, direction)
        leaving.view.visibility = View.GONE
        a.onViewDismiss(leaving, direction)
        a.onViewComplete(coming, direction)
        a.finishSlide(direction)
        shown = coming
        back = leaving
        a.onPreload(leaving, direction)
        return true
    }

    /** The page out of sight, made on first need. */
    private fun backPage(a: SlideAdapter<SlideViewHolder>): SlideViewHolder =
            back ?: made(a).also {
                it.view.visibility = View.GONE
                back = it
            }

    private fun made(a: SlideAdapter<SlideViewHolder>): SlideViewHolder {
        val holder = a.onCreateViewHolder(context, this)
        holder.view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        holder.view.layout(0, 0, width, height)
        return holder
    }
}
