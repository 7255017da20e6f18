// Stand-in for the video SDK wrapper: a video stream as the media SDK reports it (posted on the app's bus): whose it
// is, its mic position (0 the first video, 1 the second), whether it is drawn in the mixed layout, and its play state.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;

public class VideoPlayInfo {
    public final long uid;
    public final int micPos;
    public final boolean isMixLayout;
    public final VideoPlayStatus status;

    public VideoPlayInfo(long uid, int micPos, boolean isMixLayout, VideoPlayStatus status) {
        this.uid = uid;
        this.micPos = micPos;
        this.isMixLayout = isMixLayout;
        this.status = status;
    }
}
