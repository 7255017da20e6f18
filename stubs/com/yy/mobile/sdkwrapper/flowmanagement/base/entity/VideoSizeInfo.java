// Stand-in for the host app's video SDK wrapper: the size of the video shown and how many videos are shown.
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class VideoSizeInfo {
    public final int videoCount;
    public final int width;
    public final int height;

    public VideoSizeInfo(int videoCount, int width, int height) {
        this.videoCount = videoCount;
        this.width = width;
        this.height = height;
    }
}
