/*
 * Drives LiveViewingRoomChannelProxy by posting channel events on RxBus to a live room that is
 * opened the way TemplateRoomTest opens it, for template 16777217 with sid 51 and ssid 61. The
 * stub ChannelLinkCore stores each command it receives as a string in sent. The tests read that
 * list to see how the room left or rejoined the channel. Dialogs are found through ShadowDialog
 * and clicked, and the main looper is idled after each click. Calls to other cores are read from
 * RecordedCalls, and the last recorded call is taken as the one the test caused.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.KickoffInfo;
import com.yymobile.core.channel.OtherUserCurrentChannelKickoffInfo;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The live room's channel events, as its viewing room hands them to LiveViewingRoomChannelProxy. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewingRoomChannelProxyTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private ChannelLinkCore channel;

    @Before
    public void openRoom() {
        TemplateRoomTest.startPlugin();
        controller = TemplateRoomTest.open("16777217", 51, 61);
        room = controller.get();
        channel = (ChannelLinkCore) ICoreManagerBase.getChannelLinkCore();
        // Opening the room has already sent its join, so the list is emptied and then holds only
        // the commands caused by the test itself.
        channel.sent.clear();
    }

    @After
    public void closeRoom() {
        controller.destroy();
    }

    private static AlertDialog dialog() {
        // Returns the most recent dialog shown anywhere, so each check assumes the event under
        // test opened the last dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click handler posted to the main looper, so its commands and
        // the finish are in place before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aKickOutOfTheChannelIsToldWithItsReasonAndBackLeavesTheRoom() {
        KickoffInfo kick = new KickoffInfo();
        // With kickType 1 the message is built with the kick's reason appended as given.
        kick.kickType = 1;
        kick.reason = "刷屏";
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentChannelKickoff_EventArgs(kick));

        assertEquals("您已被封ID，原因：刷屏", message(dialog()));
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("leaveChannel"), channel.sent);
        assertTrue(room.isFinishing());
    }

    @Test
    public void aJoinErrorIsToldByItsCode() {
        // The ChannelInfo is empty, so the message here comes from error code 3 alone.
        RxBus.getDefault().post(new IChannelLinkClient_onRequestJoinChannelError_EventArgs(new ChannelInfo(), new CoreError(3)));

        assertEquals("您的设备已被封禁", message(dialog()));
    }

    @Test
    public void aChannelWithPasswordAsksForItAndJoinsWithIt() {
        controller.resume();
        RxBus.getDefault().post(new IChannelLinkClient_onRequestJoinChannelError_EventArgs(new ChannelInfo(), new CoreError(6)));

        // Code 6 first leaves the channel and then asks for the password in a dialog whose custom
        // view holds the input as its first child.
        assertEquals("leaveChannel", channel.sent.get(0));
        AlertDialog ask = dialog();
        ((EditText) ((ViewGroup) ask.findViewById(android.R.id.custom)).getChildAt(0)).setText("8888");
        click(ask, DialogInterface.BUTTON_POSITIVE);
        // The rejoin command lists sid, ssid, password and template id, here 51, 61, the typed
        // 8888 and the room's 16777217.
        assertEquals("joinChannel 51 61 8888 16777217", channel.sent.get(channel.sent.size() - 1));
    }

    @Test
    public void aChannelOfATemplateTheFlavourRejectsIsLeft() {
        // The update names template 30002 instead of the room's 16777217, and with this flavour
        // the room leaves the channel and shows a dialog.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(new ChannelInfo("30002", 51, 61)));

        assertEquals(Arrays.asList("leaveChannel"), channel.sent);
        assertEquals("该频道不存在", message(dialog()));
    }

    @Test
    public void anotherUsersKickIsNoticedInPublicChatOnceTheirNameIsKnown() {
        // A join success is posted first, which gives the room the channel that the kick of
        // another user belongs to.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 51, 61)));
        OtherUserCurrentChannelKickoffInfo kick = new OtherUserCurrentChannelKickoffInfo();
        kick.uid = 99;
        RxBus.getDefault().post(new IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs(kick));
        List<RecordedCalls.Call> asked = RecordedCalls.of(IUserCore.class, "requestDetailUserInfo");
        // The kick leads to a request to IUserCore for uid 99's details, with false as the second
        // argument.
        assertEquals(Arrays.<Object>asList(99L, false), asked.get(asked.size() - 1).args);

        UserInfo info = new UserInfo();
        info.nickName = "阿星";
        // The answer for uid 99 carries the nickname, which the public-chat notice then quotes.
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(99, info, false, null));
        List<RecordedCalls.Call> notices = RecordedCalls.of(IChatEmotionCore.class, "sendNoticeToFair");
        assertEquals("通知：阿星 被管理员踢出频道", notices.get(notices.size() - 1).args.get(0));
    }

    @Test
    public void theOtherDeviceIsPutOutWhenTheViewerWatchesHere() {
        // The event's ssid is 0, yet the command sent on confirming still carries the room's ssid
        // of 61.
        RxBus.getDefault().post(new IChannelLinkClient_onCurrentMultiKick_EventArgs(new ChannelInfo("16777217", 51, 0)));

        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("joinChannelByKickMulti 51 61 51 16777217", channel.sent.get(channel.sent.size() - 1));
    }

    @Test
    public void onMobileDataTheJoinWarnsAndLeavingItLeavesTheRoom() {
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 51, 61)));
        // Under the connection the test environment reports, the room treats the network as mobile
        // data and shows the traffic warning on join.
        assertEquals("当前为非WiFi网络，继续观看将消耗流量", message(dialog()));

        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("leaveChannel", channel.sent.get(channel.sent.size() - 1));
        assertTrue(room.isFinishing());
        // Ends with the leave event that a real leaveChannel would bring, the same event
        // TemplateRoomTest posts so that a test starts with no current channel.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
    }
}
