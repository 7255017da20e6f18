/*
 * Records landscape live-room viewing segments and sends each one as a statistic event. mark opens
 * a segment with the current time in seconds and the clear-screen and danmu states. report closes
 * it at the current time and, after sending, opens the next segment from that moment with the
 * current states. Nothing is sent before mark has run, or unless the call is forced or one of the
 * states changed.
 */
package com.yy.mobile.ui.profile;

import android.app.Activity;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import javax.annotation.Nullable;

/**
 * 横屏下的直播间页面状态统计
 */
public class LandscapeStat {

    private long mBeginTime;
    private boolean mScreenEnabled;
    private boolean mDanmuEnabled;

    public void mark() {
        mBeginTime = System.currentTimeMillis() / 1000;
        mScreenEnabled = !ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate();
        mDanmuEnabled = LiveDanMuUtil.getInstance().isDanmuEnabled();
    }

    public void report(boolean force, @Nullable Activity activity) {
        // A null activity returns before anything is read, so the open segment is kept.
        if (activity == null) {
            return;
        }

        long curTime = System.currentTimeMillis() / 1000;
        boolean curScreenEnabled = !ICoreManagerBase.getCore(ITouchCore.class).getClearScreenSate();
        boolean curDanmuEnabled = LiveDanMuUtil.getInstance().isDanmuEnabled();

        // Example: mark at second 100 with danmu on, then danmu off and report at 160 sends begin
        // 100, end 160 and danmu "1", and the segment restarts at 160.
        if (mBeginTime > 0 && (force || mScreenEnabled != curScreenEnabled || mDanmuEnabled != curDanmuEnabled)) {
            Property p = new Property();
            p.putString("key1", String.valueOf(mBeginTime));
            p.putString("key2", String.valueOf(curTime));
            p.putString("key3", mScreenEnabled ? "0" : "1");
            p.putString("key4", mDanmuEnabled ? "1" : "0");
            p.putString("key5", ICoreManagerBase.getChannelLinkCore().getTemplateId());
            CoreFactory.getCore(IHiidoStatisticCore.class)
                    .sendEventStatistic(LoginUtil.getUid(), "51039", "0001", p);
            // send data
            // moduleid51039，事件id0001
            // key1: begin time
            // key2: end time
            // key3：0标识关清屏，1标识开清屏
            // key4: 0弹幕关，1弹幕开
            // key5: template id

            mBeginTime = curTime;
            // Once stored, the current states become the baseline for the next change check.
            mScreenEnabled = curScreenEnabled;
            mDanmuEnabled = curDanmuEnabled;
        }

    }
}
