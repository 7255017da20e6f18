// Stand-in for the video SDK wrapper: told when a video stream's play state changes.
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;

public interface VideoPlayStatusListener {
    void onPlayStatusChanged(VideoPlayInfo playInfo, VideoPlayStatus videoPlayStatus);
}
