// Stand-in for the media SDK wrapper's video-on-demand player: a callback that ignores what it isn't given.
package com.yy.mobile.sdkwrapper.player.vod;

public class SimplePlayerCallback implements PlayerCallback {
    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onProgressUpdate(int totalLength, int playProgress) {
    }
}
