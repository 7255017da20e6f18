// Stand-in for the host app's video SDK wrapper: hands each video size that the media SDK reports (a VideoSizeInfo
// posted on the app's bus) to the listeners.
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videolayout.videosize;

import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.videolayout.videosize.VideoSizeChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;

/**
 * Subscribes once, at construction, to VideoSizeInfo posts on the default RxBus and calls each
 * registered listener with every posted size.
 */
public class AudienceVideoSizeChangeEventHandlerImpl {
    private static final AudienceVideoSizeChangeEventHandlerImpl INSTANCE = new AudienceVideoSizeChangeEventHandlerImpl();
    private final List<VideoSizeChangeListener> listeners = new CopyOnWriteArrayList<>();

    private AudienceVideoSizeChangeEventHandlerImpl() {
        RxBus.getDefault().register(VideoSizeInfo.class).subscribe(new Consumer<VideoSizeInfo>() {
            @Override
            public void accept(VideoSizeInfo info) {
                for (VideoSizeChangeListener listener : listeners) {
                    listener.onVideoSizeChanged(info);
                }
            }
        });
    }

    public static AudienceVideoSizeChangeEventHandlerImpl getInstance() {
        return INSTANCE;
    }

    public void addListener(VideoSizeChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VideoSizeChangeListener listener) {
        listeners.remove(listener);
    }
}
