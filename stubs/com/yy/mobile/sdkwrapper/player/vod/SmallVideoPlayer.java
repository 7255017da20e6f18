// Stand-in for the media SDK wrapper's short-video player view: the media SDK plays, so this records what it is
// asked (sent); the SDK answers through the callback set here (getPlayerCallback), which a test or a run calls.
package com.yy.mobile.sdkwrapper.player.vod;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPlayer extends FrameLayout {
    /** What the player was asked, oldest first. */
    public final List<String> sent = new ArrayList<>();
    private PlayerCallback callback;

    public SmallVideoPlayer(Context context) {
        super(context);
    }

    public void play(PlayerPlayInfo info) {
        sent.add("play " + info.mPlayUrl + " " + info.mResId + " " + info.mOwnerId);
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public PlayerCallback getPlayerCallback() {
        return callback;
    }

    public void pausePlayer() {
        sent.add("pause");
    }

    public void resumePlayer() {
        sent.add("resume");
    }

    public void stopPlayer() {
        sent.add("stop");
    }

    public void releasePlayer() {
        sent.add("release");
    }
}
