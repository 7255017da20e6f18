/*
 * One-call helper whose boolean result tells the caller whether any text was handed to the chat
 * core.
 */
package com.yy.mobile.ui.chatemotion;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yymobile.core.ICoreManagerBase;

/**
 * 发送公屏消息：去掉首尾空白，非空时交给公屏服务发送，返回是否发送
 */
public class SendChatPresenter {
    public SendChatPresenter(Context context) {
    }

    public boolean onPreSendMessage(String message) {
        // Null becomes empty, so both null and whitespace-only input return false without calling
        // the core.
        String text = message == null ? "" : message.trim();
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ICoreManagerBase.getCore(IChatEmotionCore.class).sendChatMessage(text);
        return true;
    }
}
