/*
 * Reserves dimens pixels below every row and fills that gap with paint in onDraw, which runs
 * before the rows are drawn.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 历史记录每行之间留出 dimens 的间隔，用 paint 画出
 */
internal class HistoryItemDecoration(private val dimens: Int, private val paint: Paint) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        outRect.set(0, 0, 0, dimens)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The strip spans the child's width from its bottom edge: a bottom of 300 with dimens
            // 2 fills y 300 to 302, the space getItemOffsets reserved.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + dimens).toFloat(), paint)
        }
    }
}
