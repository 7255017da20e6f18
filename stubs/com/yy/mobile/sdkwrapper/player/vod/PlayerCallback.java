// Stand-in for the media SDK wrapper's video-on-demand player: how the SDK reports the playing.
package com.yy.mobile.sdkwrapper.player.vod;

public interface PlayerCallback {
    void onVideoPlaying();

    void onPlayEnd();

    void onError(int errorCode);

    void onProgressUpdate(int totalLength, int playProgress);
}
