/*
 * Fragment extensions that search the fragment's view by id on every read and keep nothing.
 * Reading one while the fragment has no view throws at view!!.
 */
package kotlinx.android.synthetic.main.fragment_leavechannel_tip

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

/**
 * fragment_leavechannel_tip 布局中的视图（按 id 在 Fragment 的视图中查找）
 */
val Fragment.leavechannel_anchor_icon: ImageView get() = view!!.findViewById(R.id.leavechannel_anchor_icon)
val Fragment.leavechannel_anchor_name: TextView get() = view!!.findViewById(R.id.leavechannel_anchor_name)
