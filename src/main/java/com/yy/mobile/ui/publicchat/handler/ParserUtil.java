/*
 * Static helper that shows icons only when the message is non-null and a stored preference allows
 * it.
 */
package com.yy.mobile.ui.publicchat.handler;

import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.channel.ChannelMessage;

/**
 * 公屏解析的公共判断
 */
public final class ParserUtil {
    /** 公屏设置：是否显示带图标的营收消息（默认显示） */
    public static final String KEY_SHOW_ICON = "public_chat_show_icon";

    private ParserUtil() {
    }

    public static boolean isShowIcon(ChannelMessage message) {
        // A null message returns false before the preference is read, and an unset key counts as
        // true.
        return message != null && CommonPref.instance().getBoolean(KEY_SHOW_ICON, true);
    }
}
