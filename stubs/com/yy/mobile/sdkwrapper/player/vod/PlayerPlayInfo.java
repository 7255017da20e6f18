// Stand-in for the media SDK wrapper's video-on-demand player: what to play (the URL, the resource and its owner).
package com.yy.mobile.sdkwrapper.player.vod;

public class PlayerPlayInfo {
    public String mPlayUrl;
    public long mResId;
    public long mOwnerId;
}
