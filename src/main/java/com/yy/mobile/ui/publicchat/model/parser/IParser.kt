/*
 * Single-method contract; ParseDispatcher forwards only non-null results to its listener.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yymobile.core.channel.ChannelMessage

/**
 * 公屏消息解析器：生成消息的展示内容，返回 null 表示丢弃
 */
interface IParser {
    fun parse(message: ChannelMessage): ChannelMessage?
}
