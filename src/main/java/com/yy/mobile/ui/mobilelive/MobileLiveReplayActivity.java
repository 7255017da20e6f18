/*
 * Hosts replay playback. onCreate sets the title from the intent, inflates the layout and builds
 * the components configured in ReplayContainer. The bound presenter later calls showReplayVideo
 * with the replay's videos. Other components reach the player through
 * getReplayVideoComponentProxy, which returns null until that call.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BasePluginEntLiveActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayVideoComponentProxy;
import com.yy.mobile.ui.mobilelive.replay.uicore.ReplayContainer;

import java.util.List;
import java.util.Map;

/**
 * 回放页：回放服务答复回放后放入回放视频，回放容器里是其配置的组件（回放控制）
 */
@DelegateBind(presenter = MobileLiveReplayPresenter.class)
public class MobileLiveReplayActivity
        extends BasePluginEntLiveActivity<MobileLiveReplayPresenter, MobileLiveReplayActivity> {

    /**
     * Assigned in showReplayVideo and returned as the playback proxy, so ReplayVideoFragment has
     * to implement ReplayVideoComponentProxy.
     */
    private ReplayVideoFragment mReplayVideoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("data_replay_title"));
        setContentView(R.layout.activity_mobile_live_replay);
        new ComponentsMaker(new ComponentsFactoryIpml_pluginunionlive())
                .makeContainer(getSupportFragmentManager(), ReplayContainer.class, null);
    }

    public void showReplayVideo(List<Map<String, String>> videoUrlList, String imgUrl, String programId) {
        mReplayVideoFragment = ReplayVideoFragment.newInstance(videoUrlList, imgUrl, programId);
        // Uses replace rather than add, so a second reply swaps in a new fragment instead of
        // stacking two players.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.replay_video_component, mReplayVideoFragment).commitAllowingStateLoss();
    }

    /**
     * 回放视频的播放控制，回放到来之前为 null
     */
    public ReplayVideoComponentProxy getReplayVideoComponentProxy() {
        return mReplayVideoFragment;
    }
}
