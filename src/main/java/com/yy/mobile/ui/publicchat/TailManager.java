/*
 * Eagerly created singleton that answers one question about the current channel by reading the
 * extended info map held by the channel link core.
 */
package com.yy.mobile.ui.publicchat;

import com.yymobile.core.ICoreManagerBase;

/**
 * 公屏消息尾巴：当前频道是否为点歌特权频道（频道扩展信息 "song_privilege" 为 "1"）
 */
public class TailManager {
    private static final TailManager INSTANCE = new TailManager();

    public static TailManager getInstatnce() {
        return INSTANCE;
    }

    public boolean isSongPrivilegeChannel() {
        // Comparing from the literal side means a missing key, or any value other than "1", gives
        // false instead of an exception.
        return "1".equals(ICoreManagerBase.getChannelLinkCore().getExtendInfo().get("song_privilege"));
    }
}
