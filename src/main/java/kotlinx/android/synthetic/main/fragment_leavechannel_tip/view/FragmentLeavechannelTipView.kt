/*
 * View extensions that search the receiver's subtree by id each time they are read; nothing is
 * cached between reads.
 */
package kotlinx.android.synthetic.main.fragment_leavechannel_tip.view

import android.view.View
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

/**
 * fragment_leavechannel_tip 布局中的视图（按 id 在给定视图中查找）
 */
val View.leavechannel_exit: TextView get() = findViewById(R.id.leavechannel_exit)
val View.leavechannel_follow_exit: TextView get() = findViewById(R.id.leavechannel_follow_exit)
