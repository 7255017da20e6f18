/*
 * Playback controls for the replay page. Each control looks up the player through
 * MobileLiveReplayActivity at the moment it is used, because the video fragment appears only after
 * the replay reply. A tap toggles play and pause, and releasing the seek bar seeks to the bar's
 * share of the duration. Tapping the anchor head opens a profile dialog for the uid in the intent.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.mobilelive.replay.ReplayVideoComponentProxy;
import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;

/**
 * 回放控制：播放 / 暂停，拖动进度（按视频时长的比例），点主播头像看主播的资料卡
 */
public class ReplayControlFragment extends Component<MvpPresenter<MvpView>, MvpView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_replay_control, container, false);
        root.findViewById(R.id.replay_play_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplayVideoComponentProxy video = getReplayVideo();
                // Taps before the video exists do nothing.
                if (video != null) {
                    video.resumeOrPause(true);
                }
            }
        });
        SeekBar seekBar = root.findViewById(R.id.replay_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ReplayVideoComponentProxy video = getReplayVideo();
                ReplayUrlInfo info = video == null ? null : video.getReplayUrlInfo();
                // Seeking needs both the player and its URL info; the duration itself is not
                // checked, so a duration of 0 always seeks to 0.
                if (info != null) {
                    // Widening to long before multiplying keeps the product from overflowing int.
                    // With duration 3,600,000 ms, progress 50 and max 100, the target is 1,800,000
                    // ms; a max of 0 would divide by zero.
                    video.seekTo((int) ((long) info.duration * seekBar.getProgress() / seekBar.getMax()));
                }
            }
        });
        root.findViewById(R.id.replay_anchor_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing uid extra falls back to 0, which is passed on to the dialog unchanged.
                long anchorUid = getActivity().getIntent().getLongExtra("data_replay_uid", 0);
                ReplayUserInfoPopupDialog.newInstance(anchorUid)
                        .show(getFragmentManager(), ReplayUserInfoPopupDialog.TAG);
            }
        });
        return root;
    }

    private ReplayVideoComponentProxy getReplayVideo() {
        // The cast requires this component to live in MobileLiveReplayActivity; in any other
        // activity it throws ClassCastException.
        return ((MobileLiveReplayActivity) getActivity()).getReplayVideoComponentProxy();
    }
}
