// Stand-in for the media SDK wrapper's video-on-demand player, the view that a video is drawn in. The device is not
// here: the player keeps the commands it was sent (sent) and its play state, and what the device reports about the
// video goes to the callback, which a test or a run calls (getPlayerCallback()). It fills the view it is put in.
package com.yy.mobile.sdkwrapper.player.vod;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoPlayer extends FrameLayout {
    private static final int STOPPED = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    public final List<String> sent = new ArrayList<>();
    public int mPlayStatus = STOPPED;
    private boolean mUserPaused;
    private PlayerCallback mCallback;

    public SmallVideoPlayer(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerCallback(PlayerCallback callback) {
        mCallback = callback;
    }

    public PlayerCallback getPlayerCallback() {
        return mCallback;
    }

    public void setScaleMode(ConstantsWrapper.ScaleMode mode) {
        sent.add("scale " + mode);
    }

    public void play(PlayerPlayInfo info) {
        sent.add("play " + info.mPlayUrl + " " + info.mResId + " " + info.mOwnerId);
        mPlayStatus = PLAYING;
        mUserPaused = false;
    }

    /** A pause by the user is not undone by a resume that the user didn't ask for (e.g. the screen coming back). */
    public void pausePlayer(boolean isUserDo) {
        if (mPlayStatus == PLAYING) {
            sent.add("pause");
            mPlayStatus = PAUSED;
            mUserPaused = isUserDo;
        }
    }

    public void resumePlayer(boolean isUserDo) {
        if (mPlayStatus == PAUSED && (isUserDo || !mUserPaused)) {
            sent.add("resume");
            mPlayStatus = PLAYING;
            mUserPaused = false;
        }
    }

    public void pausePlayer() {
        pausePlayer(false);
    }

    public void resumePlayer() {
        resumePlayer(false);
    }

    public void stopPlayer() {
        sent.add("stop");
        mPlayStatus = STOPPED;
    }

    public void resumeOrPause(boolean isActivePause) {
        if (mPlayStatus == PLAYING) {
            pausePlayer(isActivePause);
        } else {
            resumePlayer(isActivePause);
        }
    }

    public void seekTo(int position) {
        sent.add("seek " + position);
    }

    /** No picture is drawn here, so there is no frame to save. */
    public boolean takeSnapshot(String path) {
        sent.add("snapshot " + path);
        return false;
    }

    public void releasePlayer() {
        sent.add("release");
        mPlayStatus = STOPPED;
    }
}
