/*
 * Plays a recorded live show inside the replay activity and exposes the player to the rest of that
 * screen. The fragment builds a ReplayVideoComponentPresenter from its arguments or saved state,
 * then creates a SmallVideoPlayer once the activity exists and starts the presenter's current
 * replay URL. The presenter drives the view back through the IView methods for layout, background,
 * visibility and finishing. Other components reach the player through the proxy methods, which all
 * forward to mSmallVideoPlayer. Lifecycle callbacks are relayed to the presenter so it can pause,
 * resume, save and release playback.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.mobile.base.ui.BasePresenterComponent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.ui.mobilelive.replay.ReplayVideoComponentProxy;
import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_VideoAreaClick_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.business.ReplayVideoComponentContract;
import com.yy.mobile.ui.mobilelive.replay.business.ReplayVideoComponentPresenter;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplayVideoFragment extends BasePresenterComponent<ReplayVideoComponentPresenter> implements ReplayVideoComponentContract.IView, ReplayVideoComponentProxy {

    /**
     * Log tag shared by every log line of this fragment.
     */
    public static final String TAG = "ReplayVideoFragmentNew";
    /**
     * 支付方案，支付单个回放
     */
    public static final String STORE_REASON_PAY_ONE = "256";

    /**
     * 视频地址列表
     */
    public static final String PARAM_VIDEO_URL = "param_video_url";
    /**
     * 封面
     */
    public static final String PARAM_IMG_URL = "param_img_url";
    /**
     * 节目id
     */
    public static final String PARAM_PROGAME_ID = "param_progame_id";
    private RelativeLayout mVideoRoot;
    private ReplayTouchPlayerRelativeLayout mReplayVideo;
    private RelativeLayout mLoadingView;

    private LinearLayout mVideoLinearLayout;
    /**
     * Host activity, cast in initVariable; the fragment only works inside
     * MobileLiveReplayActivity, otherwise that cast throws.
     */
    private MobileLiveReplayActivity mContext;

    /**
     * Null until onActivityCreated, so the proxy methods that forward to it must not run before
     * then.
     */
    public SmallVideoPlayer mSmallVideoPlayer;

    /**
     * The URL list is cast to ArrayList to fit putParcelableArrayList, so callers must pass an
     * ArrayList instance or the cast throws.
     */
    public static ReplayVideoFragment newInstance(List<Map<String, String>> videoUrlList, String imgUrl,
                                                  String progamId) {
        ReplayVideoFragment replayVideoComponent = new ReplayVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PARAM_VIDEO_URL, (ArrayList) videoUrlList);
        bundle.putString(PARAM_IMG_URL, imgUrl);
        bundle.putString(PARAM_PROGAME_ID, progamId);
        replayVideoComponent.setArguments(bundle);
        return replayVideoComponent;
    }

    public int getLayout() {
        return R.layout.fragment_replay_video;
    }

    /**
     * A non-null bundle is saved state written by onSaveInstanceState, so restored state wins over
     * the original arguments after recreation. The presenter is attached here, before any view or
     * player callback can reach it.
     */
    public void initVariable(Bundle bundle) {
        mContext = (MobileLiveReplayActivity) getActivity();
        mPresenter = new ReplayVideoComponentPresenter(mContext);
        mPresenter.attachView(this);
        mPresenter.parseBundleInfo(bundle == null ? getArguments() : bundle);
        CoreFactory.getCore(IMobileLiveCore.class).initLastTime();
    }

    /**
     * Hides the loading overlay and resets the touch layer to fill its parent with zero margins,
     * whatever the layout file set.
     */
    public void initViewAndData() {
        mVideoLinearLayout = (LinearLayout) f(R.id.video_textureView);
        mVideoRoot = (RelativeLayout) f(R.id.video_root);
        mReplayVideo = (ReplayTouchPlayerRelativeLayout) f(R.id.replay_video_root);
        mLoadingView = (RelativeLayout) f(R.id.loading_container);
        mLoadingView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,0,0,0);
        mReplayVideo.setLayoutParams(layoutParams);
    }

    public void initListener() {

    }

    @Override
    public void updateVideoAreaClickListener() {
        if (mReplayVideo != null) {
            mReplayVideo.setClickListener(new ReplayTouchPlayerRelativeLayout.ClickListener() {
                @Override
                public void onClick() {
                    PluginBus.INSTANCE.get().post(new ReplayVideoFragment_VideoAreaClick_EventArgs());
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter write its playback state into the same bundle that initVariable later
        // reads back.
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSmallVideoPlayer = new SmallVideoPlayer(mContext);
        mPresenter.setPlayer(mSmallVideoPlayer);
        mSmallVideoPlayer.setPlayerCallback(mPresenter);
        mVideoLinearLayout.addView(mSmallVideoPlayer);
        mSmallVideoPlayer.setScaleMode(ConstantsWrapper.ScaleMode.AspectFit);
        mSmallVideoPlayer.play(mPresenter.getCurrentReplayUrlInfo());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MLog.info(TAG, "onConfigurationChanged:" + newConfig.orientation);
        // Orientation is forwarded only while the activity is usable, so a rotation during
        // teardown is ignored.
        if (checkActivityValid()) {
            mPresenter.setOrientationMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public boolean isLandScape() {
        // Reads the live configuration instead of caching it; reports portrait when the activity
        // is not valid.
        if (checkActivityValid()) {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return false;
    }

    @Override
    public void fixedVideoLayout(MediaVideoViewSize mediaVideoViewSize, boolean isPortrait) {
        if (checkActivityValid()) {
            if (mVideoRoot != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoRoot.getLayoutParams();

                lp.width = mediaVideoViewSize.screenWidth;
                lp.height = mediaVideoViewSize.videoHeight;
                MLog.info(TAG, "[fixedVideoLayout] mediaVideoViewSize=" + mediaVideoViewSize.screenWidth + " x " + mediaVideoViewSize.videoHeight);
                if (isPortrait) {
                    // RelativeLayout.LayoutParams.removeRule only exists from API 17, so older
                    // devices keep any existing center rule.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    lp.setMargins(0, DensityUtil.dip2px(getActivity(), 80), 0, 0);
                } else {
                    lp.setMargins(0, 0, 0, 0);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                }
                mVideoRoot.setLayoutParams(lp);
                // Forces a new layout pass so the changed size and rules take effect at once.
                mVideoRoot.requestLayout();
            }
            MLog.info(TAG, "fixedVideoLayout isLandScape = " + isLandScape() + " screenWidth = " + mediaVideoViewSize.screenWidth + " videoHeight = " + mediaVideoViewSize.videoHeight);
        } else {
            MLog.info(TAG, "fixedVideoLayout is not checkActivityValid");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.info(TAG, "onPause");
        mPresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.info(TAG, "onResume");
        mPresenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        MLog.info(TAG, "onStop");
        mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        // The shared replay core is cleared before the presenter releases its own resources.
        super.onDestroy();
        MLog.info(TAG, "onDestroy");
        ICoreManagerBase.getCore(IMobileLiveReplayCore.class).clear();
        mPresenter.onDestory();
    }

    @Override
    public void finish() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkActivityValid() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        }, 800);
    }

    @Override
    public boolean checkActivityValid() {
        return super.checkActivityValid();
    }

    @Override
    public void setVisibility(int visibility, int... viewIds) {
        for (int id : viewIds) {
            if (f(id) != null) {
                f(id).setVisibility(visibility);
            }
        }
    }

    @Override
    public void setRootViewBackgroundResource() {
        if (!checkActivityValid()) {
            return;
        }
        try {
            if (isLandScape()) {
                mReplayVideo.setBackgroundResource(R.drawable.mediavideo_basic_bg_horizontal);
            } else {
                mReplayVideo.setBackgroundResource(R.drawable.mediavideo_basic_bg_vertical);
            }
        } catch (Throwable th) {
            MLog.error(TAG, th);
        }
    }

    @Override
    public ReplayUrlInfo getReplayUrlInfo() {
        return mPresenter.getCurrentReplayUrlInfo();
    }

    @Override
    public int getPlayStatus() {
        // Reads the player's status field directly.
        return mSmallVideoPlayer.mPlayStatus;
    }

    @Override
    public void resumePlayer(boolean isUserDo) {
        mSmallVideoPlayer.resumePlayer(isUserDo);
    }

    @Override
    public void pausePlayer(boolean isUserDo) {
        mSmallVideoPlayer.pausePlayer(isUserDo);
    }

    @Override
    public void seekTo(int position) {
        mSmallVideoPlayer.seekTo(position);
    }

    @Override
    public boolean takeSnapshot(String path) {
        return mSmallVideoPlayer.takeSnapshot(path);
    }

    @Override
    public void resumeOrPause(boolean isActivePause) {
        mSmallVideoPlayer.resumeOrPause(isActivePause);
    }

    @Override
    public void changeVideoSize(LinearLayout linearLayout, int height, int width, int left, int top, int right, int bottom, int gravity) {
        if (linearLayout != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            if (lp != null) {
                lp.width = width;
                lp.height = height;
                lp.setMargins(left, top, right, bottom);
                if (gravity != -1) {
                    lp.gravity = gravity;
                }
                linearLayout.setLayoutParams(lp);
                linearLayout.requestLayout();
            }
        }
    }
}
