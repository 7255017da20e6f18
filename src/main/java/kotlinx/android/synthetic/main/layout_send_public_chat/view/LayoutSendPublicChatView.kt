/*
 * Lookups by id in the receiver's subtree, done afresh on every read of either property.
 */
package kotlinx.android.synthetic.main.layout_send_public_chat.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.plugin.pluginunionlive.R

/**
 * layout_send_public_chat 布局中的视图（按 id 在给定视图中查找）
 */
val View.tvChatTips: TextView get() = findViewById(R.id.tvChatTips)
val View.ivSendChat: ImageView get() = findViewById(R.id.ivSendChat)
