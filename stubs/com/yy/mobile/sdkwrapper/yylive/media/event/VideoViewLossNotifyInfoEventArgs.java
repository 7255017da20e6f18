// Stand-in for the media SDK wrapper's event: the stream-loss statistics (key: MediaVideoMsgWrapper's keys).
package com.yy.mobile.sdkwrapper.yylive.media.event;

import java.util.Map;

public class VideoViewLossNotifyInfoEventArgs {
    public final Map<Integer, Integer> statMap;

    public VideoViewLossNotifyInfoEventArgs(Map<Integer, Integer> statMap) {
        this.statMap = statMap;
    }
}
