// Stand-in for the host app's media service (part of the live service).
package com.yymobile.core.media;

public interface IMediaCore {
    boolean channelHasVideo();

    void switchVoice(boolean on);
}
