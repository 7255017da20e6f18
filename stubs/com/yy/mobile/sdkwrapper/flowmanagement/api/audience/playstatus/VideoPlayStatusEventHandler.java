// Stand-in for the video SDK wrapper: keeps each stream's play state as the media SDK reports it (a VideoPlayInfo
// posted on the app's bus), hands the stream on to VideoStreamCompat and tells the listeners.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.streamcompat.VideoStreamCompat;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;

/**
 * Subscribes once to VideoPlayInfo posts on the default RxBus; each records the uid's state,
 * passes the info to VideoStreamCompat, then calls every listener. An unknown uid reads as STOP.
 */
public class VideoPlayStatusEventHandler {
    private static final VideoPlayStatusEventHandler INSTANCE = new VideoPlayStatusEventHandler();
    private final Map<Long, VideoPlayStatus> states = new ConcurrentHashMap<>();
    private final List<VideoPlayStatusListener> listeners = new CopyOnWriteArrayList<>();

    private VideoPlayStatusEventHandler() {
        RxBus.getDefault().register(VideoPlayInfo.class).subscribe(new Consumer<VideoPlayInfo>() {
            @Override
            public void accept(VideoPlayInfo info) {
                states.put(info.uid, info.status);
                VideoStreamCompat.getInstance().onVideoStream(info);
                for (VideoPlayStatusListener listener : listeners) {
                    listener.onPlayStatusChanged(info, info.status);
                }
            }
        });
    }

    public static VideoPlayStatusEventHandler getInstance() {
        return INSTANCE;
    }

    public void addVideoPlayStatusListener(VideoPlayStatusListener listener) {
        listeners.add(listener);
    }

    public void removeVideoPlayStatusListener(VideoPlayStatusListener listener) {
        listeners.remove(listener);
    }

    public VideoPlayStatus getVideoPlayStatus(long uid) {
        VideoPlayStatus status = states.get(uid);
        return status == null ? VideoPlayStatus.STOP : status;
    }
}
