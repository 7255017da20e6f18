/*
 * One page of the sliding short-video list. It builds the player view, looks up the seek bar,
 * description, loading view, live-status button and snapshot image, and hosts the author info
 * header as a child fragment. Slide callbacks and the resume, pause and destroy lifecycle are
 * forwarded to the presenter, which reads the views back through the SmallVideoPlayerUI getters.
 * The forwarding methods use the presenter without a null check, so setPresenter must be called
 * before the fragment resumes or is slid.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoFragment;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoPresenter;
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoUI;
import com.yy.mobile.widget.SlidableUI;
import com.yy.mobile.widget.SlideDirection;

/**
 * 短视频滑动列表的一页：播放器、封面、加载中、进度条、描述、作者信息头和开播状态按钮；
 * 滑入滑出和生命周期交给 presenter
 */
public class SmallVideoPlayerFragment extends Fragment implements SmallVideoPlayerUI, SlidableUI {
    /**
     * Set from outside through setPresenter; the fragment never creates it.
     */
    private SmallVideoPlayerPresenter mPresenter;
    private SmallVideoPlayer mVideoPlayer;
    private SeekBar mSeekBar;
    private TextView mDescTextView;
    private View mLoadingView;
    private TextView mLiveStatusBtn;
    private ImageView mSnapshotImageView;
    private SmallVideoProgramInfoFragment mProgramInfo;

    public void setPresenter(SmallVideoPlayerPresenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_small_video_player, container, false);
        // The player is built in code rather than in the layout and added at child index 0, so it
        // lies beneath every view the layout inflated.
        mVideoPlayer = new SmallVideoPlayer(getContext());
        view.addView(mVideoPlayer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSeekBar = view.findViewById(R.id.small_video_seek_bar);
        mDescTextView = view.findViewById(R.id.small_video_desc);
        mLoadingView = view.findViewById(R.id.small_video_loading);
        mLiveStatusBtn = view.findViewById(R.id.small_video_live_status);
        mSnapshotImageView = view.findViewById(R.id.small_video_snapshot);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgramInfo = new SmallVideoProgramInfoFragment();
        mProgramInfo.setProgramInfoPresenter(new SmallVideoProgramInfoPresenter());
        // commitNow runs the transaction at once instead of queuing it, and the AllowingStateLoss
        // variant avoids an exception if the state has already been saved.
        getChildFragmentManager().beginTransaction().add(R.id.small_video_program_info, mProgramInfo).commitNowAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed after super but paused and destroyed before super, so both its
        // resume and its pause run while the fragment is in the resumed state.
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void startVisible(@NonNull SlideDirection direction) {
        mPresenter.startVisible(direction);
    }

    @Override
    public void completeVisible(@NonNull SlideDirection direction) {
        mPresenter.completeVisible(direction);
    }

    @Override
    public void invisible(@NonNull SlideDirection direction) {
        mPresenter.invisible(direction);
    }

    @Override
    public void preload(@NonNull SlideDirection direction) {
        mPresenter.preload(direction);
    }

    /**
     * These NonNull getters hold only after onCreateView has assigned the views.
     */
    @NonNull
    @Override
    public SmallVideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    @NonNull
    @Override
    public SeekBar getSeekBar() {
        return mSeekBar;
    }

    @NonNull
    @Override
    public TextView getDescTextView() {
        return mDescTextView;
    }

    /**
     * Null until onViewCreated has created the header fragment.
     */
    @Nullable
    @Override
    public SmallVideoProgramInfoUI getProgramInfoUI() {
        return mProgramInfo;
    }

    @NonNull
    @Override
    public View getLoadingView() {
        return mLoadingView;
    }

    @NonNull
    @Override
    public TextView getLiveStatusBtn() {
        return mLiveStatusBtn;
    }

    @NonNull
    @Override
    public ImageView getSnapshotImageView() {
        return mSnapshotImageView;
    }
}
