/*
 * Built from one video map; duration stays 0 until something sets it.
 */
package com.yy.mobile.ui.mobilelive.replay.bean;

import com.yy.mobile.sdkwrapper.player.vod.PlayerPlayInfo;

import java.util.Map;

/**
 * 回放的一个视频：地址（回放服务给出的 "url"），以及播放器报告进度后得知的时长（毫秒）
 */
public class ReplayUrlInfo extends PlayerPlayInfo {
    public int duration;

    public ReplayUrlInfo(Map<String, String> video) {
        // A map without a "url" entry leaves the play URL null.
        mPlayUrl = video.get("url");
    }
}
