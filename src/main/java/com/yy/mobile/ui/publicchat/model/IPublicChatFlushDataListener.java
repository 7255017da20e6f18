/*
 * Single-method callback whose argument accepts a collection of any ChannelMessage subtype.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yymobile.core.channel.ChannelMessage;

import java.util.Collection;

/**
 * 公屏列表：解析后的全部消息交给它展示
 */
public interface IPublicChatFlushDataListener {
    void setChatData(Collection<? extends ChannelMessage> chatDatas);
}
