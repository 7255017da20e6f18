// Stand-in for the video SDK wrapper's event: the number of video streams changed.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamListSizeChangeEvent {
    public final int size;

    public VideoStreamListSizeChangeEvent(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "VideoStreamListSizeChangeEvent(size=" + size + ")";
    }
}
