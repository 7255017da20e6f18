// Stand-in for the media SDK wrapper: what the video-on-demand player is told to play.
package com.yy.mobile.sdkwrapper.player.vod;

public class PlayerPlayInfo {
    public String mPlayUrl;
    public long mResId;
    public long mOwnerId;
}
