/*
 * Checks what the back key does in a live room, depending on how long the viewer has stayed and
 * whether they follow the top anchor. Each test logs in as 900, opens a room, makes 400 the top of
 * the mic queue, joins the channel and lets the looper's clock run for the stay. back() then
 * returns the leave tip fragment, or null when the room leaves at once. Leaves are counted from
 * the channel core's record of sent commands, starting from the point where the test logged in.
 */
package com.yy.mobile.ui.leavechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Back in the room, logged in as 900 with anchor 400 on top of a non-official channel, goes through LeaveChannelHelper.
 * The helper's package is instrumented so that its clock is the looper's (with the sensor's: one sandbox for both).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.yy.mobile.ui.basicfunction.sensor", "com.yy.mobile.ui.leavechannel"})
public class LeaveChannelTest {
    // Every room opened, so logOut can destroy each one.
    private final List<ActivityController<LiveTemplateActivity>> rooms = new ArrayList<>();
    // Shared record of channel commands that outlives a single test, hence the sentBefore offset.
    private final List<String> sent = ((ChannelLinkCore) ICoreManagerBase.getChannelLinkCore()).sent;
    private int sentBefore;

    @Before
    public void logIn() {
        TemplateRoomTest.startPlugin();
        RecordedCalls.clear();
        LoginUtil.isLogined(); // the sign-in stand-in listens from its first use
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        // Taken after login so leaves() counts only this test's leaveChannel commands.
        sentBefore = sent.size();
    }

    @After
    public void logOut() {
        for (ActivityController<LiveTemplateActivity> room : rooms) {
            room.destroy();
        }
        // Takes 400 back off the mic queue and logs out, so the next test starts from the same
        // state.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(400, 0, true));
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
    }

    private LiveTemplateActivity joinAndStay(Duration stay) {
        ActivityController<LiveTemplateActivity> controller = TemplateRoomTest.open("16777217", 70, 71);
        rooms.add(controller);
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 400, true));
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        // The instrumented helper reads the looper's clock, so idling for the stay is the time
        // spent in the channel.
        shadowOf(Looper.getMainLooper()).idleFor(stay);
        return controller.get();
    }

    private static LeaveChannelTipComponent back(LiveTemplateActivity room) {
        room.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when back left the room without showing a tip.
        return (LeaveChannelTipComponent) room.getSupportFragmentManager().findFragmentByTag("LeaveChannelHelper");
    }

    private int leaves() {
        // Only commands after sentBefore count, so two leaves in one test give 2.
        return (int) sent.subList(sentBefore, sent.size()).stream().filter("leaveChannel"::equals).count();
    }

    @Test
    public void backAfterFiveMinutesShowsTheAnchorsTipWhoseFollowAndExitFollowsAndLeaves() {
        // Five minutes and one second is past the threshold, so back shows the tip and the room
        // neither leaves nor finishes.
        LiveTemplateActivity room = joinAndStay(Duration.ofMinutes(5).plusSeconds(1));
        LeaveChannelTipComponent tip = back(room);
        assertEquals(0, leaves());
        assertFalse(room.isFinishing());

        List<RecordedCalls.Call> lookups = RecordedCalls.of(IUserCore.class, "requestDetailUserInfo");
        // The tip looks up the top anchor, 400, and fills in its nickname from the answer.
        assertEquals(400L, lookups.get(lookups.size() - 1).args.get(0));
        UserInfo anchor = new UserInfo();
        anchor.nickName = "主播";
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(400, anchor, false, null));
        assertEquals("主播", ((TextView) tip.requireView().findViewById(R.id.leavechannel_anchor_name)).getText().toString());

        // Follow-and-exit subscribes to 400 and reports the event with key1 the anchor and key2
        // the channel's 70. It then leaves once and finishes.
        tip.requireView().findViewById(R.id.leavechannel_follow_exit).performClick();
        assertEquals(400L, RecordedCalls.of(ISubscribeCore.class, "subscribe").get(0).args.get(0));
        List<RecordedCalls.Call> stats = RecordedCalls.of(IHiidoStatisticNewCore.class, "sendEventStatistic");
        assertEquals(Arrays.asList("10001", "0006", Map.of("key1", "400", "key2", "70")), stats.get(stats.size() - 1).args);
        assertEquals(1, leaves());
        assertTrue(room.isFinishing());
    }

    @Test
    public void theTipsExitLeavesWithoutFollowing() {
        LiveTemplateActivity room = joinAndStay(Duration.ofMinutes(6));
        back(room).requireView().findViewById(R.id.leavechannel_exit).performClick();

        // A plain exit sends no subscribe but still leaves and finishes.
        assertTrue(RecordedCalls.of(ISubscribeCore.class, "subscribe").isEmpty());
        assertEquals(1, leaves());
        assertTrue(room.isFinishing());
    }

    @Test
    public void backBeforeFiveMinutesOrWhenFollowingLeavesAtOnce() {
        LiveTemplateActivity early = joinAndStay(Duration.ofMinutes(4));
        // Four minutes is too short for a tip, so back leaves at once.
        assertNull(back(early));
        assertEquals(1, leaves());
        assertTrue(early.isFinishing());

        // A viewer who follows 400 gets no tip even after six minutes. The count reaches 2 because
        // the first room's leave still counts.
        LiveTemplateActivity follower = joinAndStay(Duration.ZERO);
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(400, true, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNull(back(follower));
        assertEquals(2, leaves());
        assertTrue(follower.isFinishing());
    }
}
