/*
 * A popup with a follow-guide text. It closes on a tap, on a touch outside it, or five seconds
 * after each show as a dropdown.
 */
package com.yy.live.module.followguide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * @Description: 关注按钮下方的关注引导提示，显示 5 秒后自动消失，点击也消失
 */
class FollowTipsPopupWindow(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.layout_follow_guide_tips, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val tipsView = contentView.findViewById<TextView>(R.id.tv_follow_guide_tips)!!
    /**
     * One shared runnable lets each show cancel the previous timer by identity.
     */
    private val dismissTask = Runnable { dismiss() }

    init {
        isOutsideTouchable = true
        contentView.setOnClickListener { dismiss() }
    }

    fun setGuideTips(tips: String) {
        tipsView.text = tips
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        // Removing the callback first restarts the countdown. For example, a popup shown again
        // after 4 seconds gets another full 5000 ms.
        contentView.removeCallbacks(dismissTask)
        contentView.postDelayed(dismissTask, 5000)
    }

    fun dispose() {
        // Only cancels the pending auto-dismiss; it does not call dismiss itself.
        contentView.removeCallbacks(dismissTask)
    }
}
