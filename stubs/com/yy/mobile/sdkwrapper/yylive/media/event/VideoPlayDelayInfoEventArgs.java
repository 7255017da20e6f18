// Stand-in for the media SDK wrapper's event: the play delay of the watched video, in milliseconds.
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class VideoPlayDelayInfoEventArgs {
    public final int playDelay;

    public VideoPlayDelayInfoEventArgs(int playDelay) {
        this.playDelay = playDelay;
    }
}
