/*
 * Playback operations that replay page components call on the video fragment: reading URL info and
 * status, pausing, resuming, seeking, snapshots and resizing within a LinearLayout.
 */
package com.yy.mobile.ui.mobilelive.replay;

import android.widget.LinearLayout;

import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;

/**
 * 回放视频组件对外的播放控制（回放页的其它组件通过 MobileLiveReplayActivity 拿到它）
 */
public interface ReplayVideoComponentProxy {

    ReplayUrlInfo getReplayUrlInfo();

    int getPlayStatus();

    void resumePlayer(boolean isUserDo);

    void pausePlayer(boolean isUserDo);

    void seekTo(int position);

    boolean takeSnapshot(String path);

    void resumeOrPause(boolean isActivePause);

    void changeVideoSize(LinearLayout linearLayout, int height, int width, int left, int top, int right, int bottom,
                         int gravity);
}
