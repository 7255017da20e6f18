package com.yy.mobile.ui.publicchat.model.event

import com.yy.mobile.ui.publicchat.MergeChannelMessage

/**
 * 合并的进场消息已在公屏展示（spannableTarget 为展示它的 TextView）
 */
class EnterMessageShowEvent(val mergeChannelMessage: MergeChannelMessage)
