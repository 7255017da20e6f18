package com.yy.mobile.ui.publicchat.model.event

import com.yymobile.core.channel.ChannelMessage

/**
 * 向公屏添加一条待解析的消息
 */
class AppendChannelMessageEvent(val channelMessage: ChannelMessage)
