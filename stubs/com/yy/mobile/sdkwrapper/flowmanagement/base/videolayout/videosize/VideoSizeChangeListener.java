// Stand-in for the host app's video SDK wrapper: told when the video size changes.
package com.yy.mobile.sdkwrapper.flowmanagement.base.videolayout.videosize;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;

public interface VideoSizeChangeListener {
    void onVideoSizeChanged(VideoSizeInfo info);
}
