// Stand-in for the video SDK wrapper: the video streams that play, by mic position, kept from the streams that
// VideoPlayStatusEventHandler hands on; a change of their number is posted as VideoStreamListSizeChangeEvent.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class VideoStreamCompat {
    private static final VideoStreamCompat INSTANCE = new VideoStreamCompat();
    private final Map<Integer, Long> streams = new ConcurrentSkipListMap<>();

    public static VideoStreamCompat getInstance() {
        return INSTANCE;
    }

    public void onVideoStream(VideoPlayInfo info) {
        int before = streams.size();
        if (info.status == VideoPlayStatus.PLAYING) {
            streams.put(info.micPos, info.uid);
        } else {
            streams.remove(info.micPos);
        }
        if (streams.size() != before) {
            RxBus.getDefault().post(new VideoStreamListSizeChangeEvent(streams.size()));
        }
    }

    public long getSecondVideoStreamUid() {
        Long uid = streams.get(1);
        return uid == null ? 0 : uid;
    }

    public int getVideoStreamListSize() {
        return streams.size();
    }
}
