/*
 * Asks the replay core about the replay id from the intent and waits for the matching reply on the
 * bus; onDestroy disposes that subscription.
 */
package com.yy.mobile.ui.mobilelive;

import android.os.Bundle;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onQueryReplayInfo_EventArgs;
import com.yy.mobile.util.RxBusUtil;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;

import io.reactivex.disposables.Disposable;

/**
 * 回放页的 presenter：向回放服务查询页面的回放，服务答复这个回放后让页面放入回放视频
 */
public class MobileLiveReplayPresenter extends MvpPresenter<MobileLiveReplayActivity> {

    private Disposable mReplayInfoDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final String replayId = getView().getIntent().getStringExtra("data_replay_id");
        // The query lambda and the reply event class go to makeResponsiveRequest. The filter keeps
        // only replies whose id equals replayId, so a reply for another replay never reaches the
        // view.
        mReplayInfoDisposable = RxBusUtil.makeResponsiveRequest(
                () -> ICoreManagerBase.getCore(IMobileLiveReplayCore.class).queryReplayInfo(replayId),
                IMobileLiveReplayClient_onQueryReplayInfo_EventArgs.class)
                .filter(info -> StringUtils.equal(replayId, info.getReplayId()))
                .subscribe(info -> getView().showReplayVideo(info.getVideoUrlList(), info.getImgUrl(),
                        info.getProgramId()));
    }

    @Override
    public void onDestroy() {
        // This relies on onCreate having already assigned the disposable.
        mReplayInfoDisposable.dispose();
    }
}
