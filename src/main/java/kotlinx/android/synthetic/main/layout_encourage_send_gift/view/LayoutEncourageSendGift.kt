/*
 * Each property searches the receiver's view tree for its id on every read and keeps no result, so
 * repeated reads repeat the search.
 */
package kotlinx.android.synthetic.main.layout_encourage_send_gift.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R

/** layout_encourage_send_gift 的控件 */
val View.ivGiftIcon: ImageView get() = findViewById(R.id.ivGiftIcon)

val View.tvGiftCount: TextView get() = findViewById(R.id.tvGiftCount)

val View.tvEncourage: TextView get() = findViewById(R.id.tvEncourage)
