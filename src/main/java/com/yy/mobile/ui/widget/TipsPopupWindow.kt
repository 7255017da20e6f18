/*
 * Popup whose whole content is one styled TextView, sized to wrap it. The field initializer builds
 * that view before init runs, so init can install it as content and set the text.
 */
package com.yy.mobile.ui.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 提示气泡：深色底白字，最多 maxLines 行
 */
class TipsPopupWindow(activity: Activity, text: String, maxLines: Int) : PopupWindow(activity) {

    private val mTextView = TextView(activity).apply {
        // 8 dp: at density 2.0 that is 16 px left and right and 8 px above and below.
        val padding = (8 * activity.resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        setTextColor(Color.WHITE)
        setBackgroundColor(0x99000000.toInt())
        this.maxLines = maxLines
    }

    init {
        contentView = mTextView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setText(text)
    }

    fun setText(text: String) {
        mTextView.text = text
    }

    fun getTextHeight(): Int {
        // With no width limit, the text wraps only at its own line breaks, up to maxLines lines.
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return mTextView.measuredHeight
    }
}
