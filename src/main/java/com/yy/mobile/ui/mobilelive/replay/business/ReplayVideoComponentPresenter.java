/*
 * Drives a replay video screen: it reads the replay video maps from the fragment arguments and
 * keeps the first one as the current replay. Once the view hands over a player, it shows the
 * loading area and sizes the video for the screen orientation. Player callbacks hide the loading
 * area when playback starts and record the total length on the current replay. On error they log
 * the code, show a failure toast and close the screen. onPause, onResume and onDestory use the
 * player without a null check, so setPlayer must come before them.
 */
package com.yy.mobile.ui.mobilelive.replay.business;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.PlayerCallback;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.mobilelive.ReplayVideoFragment;
import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 回放视频组件的 presenter：从参数里取回放的视频交给播放器，按屏幕方向摆放视频，随页面暂停、恢复、释放播放器，
 * 播放出错时提示并关闭回放页
 */
public class ReplayVideoComponentPresenter extends MvpPresenter<ReplayVideoComponentContract.IView>
        implements PlayerCallback {

    private static final String TAG = "ReplayVideoComponentPresenter";

    private final Context mContext;
    private ArrayList<Map<String, String>> mVideoUrlList;
    private ReplayUrlInfo mCurrentReplayUrlInfo;
    private SmallVideoPlayer mPlayer;

    public ReplayVideoComponentPresenter(Context context) {
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public void parseBundleInfo(Bundle bundle) {
        // The raw cast lets the parcelable list be held as a list of string maps; a missing key
        // gives null, and the current replay stays unset.
        mVideoUrlList = (ArrayList) bundle.getParcelableArrayList(ReplayVideoFragment.PARAM_VIDEO_URL);
        if (mVideoUrlList != null && !mVideoUrlList.isEmpty()) {
            // Only the first entry becomes the current replay; a null or empty list leaves
            // mCurrentReplayUrlInfo as it was, which is null on the first call.
            mCurrentReplayUrlInfo = new ReplayUrlInfo(mVideoUrlList.get(0));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Writes the list back under the same key parseBundleInfo reads, so a recreated screen can
        // parse it again.
        outState.putParcelableArrayList(ReplayVideoFragment.PARAM_VIDEO_URL, (ArrayList) mVideoUrlList);
    }

    public ReplayUrlInfo getCurrentReplayUrlInfo() {
        return mCurrentReplayUrlInfo;
    }

    public void setPlayer(SmallVideoPlayer player) {
        mPlayer = player;
        getView().updateVideoAreaClickListener();
        getView().setVisibility(View.VISIBLE, R.id.loading_container);
        // Lays out the video for the orientation the view reports at the moment the player
        // arrives.
        setOrientationMode(getView().isLandScape());
    }

    /**
     * 竖屏时视频按 16:9 占满屏宽，横屏时占满全屏
     */
    public void setOrientationMode(boolean isLandscape) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Portrait keeps 16:9 from the screen width, e.g. 1080 px wide gives 1080 * 9 / 16 = 607
        // px, because integer division drops the .5; landscape takes the full screen height.
        int videoHeight = isLandscape ? dm.heightPixels : dm.widthPixels * 9 / 16;
        // The second argument is true only in portrait.
        getView().fixedVideoLayout(new MediaVideoViewSize(dm.widthPixels, videoHeight), !isLandscape);
        getView().setRootViewBackgroundResource();
    }

    @Override
    public void onPause() {
        mPlayer.pausePlayer(false);
    }

    @Override
    public void onResume() {
        mPlayer.resumePlayer(false);
    }

    public void onDestory() {
        mPlayer.releasePlayer();
        detachView();
    }

    @Override
    public void onVideoPlaying() {
        getView().setVisibility(View.GONE, R.id.loading_container);
    }

    @Override
    public void onPlayEnd() {
    }

    @Override
    public void onError(int errorCode) {
        MLog.error(TAG, "replay player error code = " + errorCode);
        SingleToastUtil.showToast(mContext.getString(R.string.replay_play_failed));
        getView().finish();
    }

    @Override
    public void onProgressUpdate(int totalLength, int playProgress) {
        if (mCurrentReplayUrlInfo != null) {
            // Only the total length is kept; the play position is ignored.
            mCurrentReplayUrlInfo.duration = totalLength;
        }
    }
}
