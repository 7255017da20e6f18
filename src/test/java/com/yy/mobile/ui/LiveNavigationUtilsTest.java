package com.yy.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.ui.mobilelive.MobileLiveLeaveActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.live.LiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.MobileLiveConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveNavigationUtilsTest {
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordedCalls.clear();
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
    }

    private Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String shown(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void privacyLeaveLeavesTheChannelAndShowsTheReason() {
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("1", 10, 20)));
        ChannelLinkCore channel = (ChannelLinkCore) ICoreManagerBase.getChannelLinkCore();
        channel.sent.clear();
        LiveNavigationUtils.toMobileLivePricyLeave(host, true, true, "涉及隐私");

        assertEquals(Arrays.asList("leaveChannel"), channel.sent);
        Intent intent = started(MobileLiveLeaveActivity.class);
        assertTrue(intent.getBooleanExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFFLEAVE_BY_PRICY, false));
        assertEquals("涉及隐私", shown(Robolectric.buildActivity(MobileLiveLeaveActivity.class, intent).setup().get()));
    }

    @Test
    public void privacyLeaveOutOfAChannelLeavesTheLiveKitChannel() {
        int before = LiveKitChannelManager.getInstance().sent.size();
        LiveNavigationUtils.toMobileLivePricyLeave(host, false, false, null);

        assertEquals(before + 1, LiveKitChannelManager.getInstance().sent.size());
        started(MobileLiveLeaveActivity.class);
    }

    @Test
    public void replayLeaveCarriesTheLiveDataAndResetsTheReplayType() {
        LiveNavigationUtils.toMobileReplayLeaveWithLandscapeLive(host, true, 5, 6, 7, 8, 9, "r1", "url", "bg",
            "直播", "回放", "直播已结束", false, 2, 10, 20, 30, true);

        Intent intent = started(MobileLiveLeaveActivity.class);
        assertEquals(6, intent.getLongExtra(MobileLiveConstant.MOBILE_LIVE_GUESTNUM, 0));
        assertEquals("r1", intent.getStringExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_ID));
        assertEquals(20, intent.getLongExtra(MobileLiveConstant.MOBILE_LIVE_SUBCHANNEL_ID, 0));
        assertTrue(intent.getBooleanExtra(MobileLiveConstant.MOBILE_LIVE_LANDSCAPE, false));
        assertEquals(0, intent.getIntExtra("data_replay_type", -1));
        assertEquals(Arrays.<Object>asList(0), RecordedCalls.of(IMobileLiveReplayCore.class, "setReplayType").get(0).args);
        assertEquals("直播已结束", shown(Robolectric.buildActivity(MobileLiveLeaveActivity.class, intent).setup().get()));
    }

    @Test
    public void replayReportsThePlayAndOpensWithItsData() {
        LiveNavigationUtils.toMobileLiveReplayWithType(host, "r2", 88, "url", "img", "精彩回放", 3, 1);

        assertEquals(Arrays.<Object>asList(88L, "r2"), RecordedCalls.of(LiveCore.ILiveCore.class, "sendPlayRecord").get(0).args);
        Intent intent = started(MobileLiveReplayActivity.class);
        assertEquals("url", intent.getStringExtra("data_replay_url"));
        assertEquals(1, intent.getIntExtra("data_replay_type", 0));
        assertEquals(3, intent.getIntExtra("to_mobile_live_replay_path", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("精彩回放", Robolectric.buildActivity(MobileLiveReplayActivity.class, intent).setup().get().getTitle());

        LiveNavigationUtils.toMobileLiveReplayWithTitle(host, "r3", 89, "url3", "img3", "回放3", 0);
        assertEquals("r3", started(MobileLiveReplayActivity.class).getStringExtra("data_replay_id"));
    }

    @Test
    public void swivelChairOpensOnlyOnce() {
        LiveNavigationUtils.toSwivelChairActivity(host);
        Robolectric.buildActivity(SwivelChairActivity.class, started(SwivelChairActivity.class)).setup();
        LiveNavigationUtils.toSwivelChairActivity(host);

        assertNull(shadowOf(host).getNextStartedActivity());
        LiveNavigationUtils.toTurnChairAttachActivity(host);
        started(SwivelChairActivity.class);
    }

    @Test
    public void turntableAndReplayLeaveScreensOpen() {
        LiveNavigationUtils.toTurnTableAttachedActivity(host);
        started(TurnTableAttachedActivity.class);
        ReplayLeaveInfo info = new ReplayLeaveInfo();
        LiveNavigationUtils.toMobileLiveReplayLeaveActivity(host, info);
        assertSame(info, started(MobileLiveReplayLeaveActivity.class).getSerializableExtra("mobile_live_leave_info_key"));
    }
}
