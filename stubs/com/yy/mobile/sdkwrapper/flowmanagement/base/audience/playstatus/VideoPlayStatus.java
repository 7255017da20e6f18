// Stand-in for the video SDK wrapper: the play state of a video stream.
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus;

public enum VideoPlayStatus {
    PLAYING,
    STOP
}
