package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.ChannelMessage;

/**
 * 用户进入频道的欢迎消息（可合并）
 */
public class EnterChannelMessage extends ChannelMessage {
}
