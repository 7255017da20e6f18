// Stand-in for the media SDK wrapper: what the video-on-demand player reports about its video.
package com.yy.mobile.sdkwrapper.player.vod;

public interface PlayerCallback {
    void onVideoPlaying();

    void onPlayEnd();

    void onError(int errorCode);

    void onProgressUpdate(int totalLength, int playProgress);
}
