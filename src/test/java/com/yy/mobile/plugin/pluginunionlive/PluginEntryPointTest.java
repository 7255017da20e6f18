/*
 * Drives the plug-in entry point the way the host does and checks its effects through recording
 * doubles: the channel core's sent list of join and leave strings, RecordedCalls for calls into
 * other cores, Robolectric's record of started activities, and RxBus events. Each test builds a
 * fresh host activity, and setUp resets the current channel so the joins a test reads are its own.
 * command packs the action and the KEY extra into an intent and calls mainEntry; started, lastJoin
 * and lastCall read back the newest recorded effect.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.abtest.TrueLoveButtonABTest;
import com.yy.abtest.TrueLoveButtonABTestDefault;
import com.duowan.mobile.main.kinds.Kinds;
import com.example.configcenter.Publess;
import com.yy.android.small.plugin.PluginManager;
import com.yy.config.LivePhoneTypeData;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.plugin.PluginEntryEvent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IEntClient_onSvcConnectChange_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.api.channel.LiveKitChannelManager;
import com.yy.mobile.ui.mobilelive.MobileLiveLeaveActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.yyapi.RevenueActApiImpl;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.ent.IEntClient;
import com.yymobile.core.live.LiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.MobileLiveConstant;
import com.yymobile.core.otherAppJoinYY.OtherAPPJoinYYConfig;
import com.yymobile.core.sticker.MobileLiveStickerCoreImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;

/** The plug-in's start as the host runs it: initialize once, then mainEntry for each command. */
@RunWith(RobolectricTestRunner.class)
public class PluginEntryPointTest {
    private Activity host;
    private ChannelLinkCore channel;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        channel = (ChannelLinkCore) ICoreManagerBase.getChannelLinkCore();
        // The leave event clears any channel an earlier test joined; the sent list is cleared
        // afterwards so whatever that leave records is not counted.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        channel.sent.clear();
    }

    /**
     * Intent.setAction returns the same intent, so callers chain their extras onto it; a null key
     * leaves KEY absent, which aCommandWithoutKeyDoesNothing relies on.
     */
    private void command(String action, String key, Intent extras) {
        Intent intent = extras.setAction(action);
        if (key != null) {
            intent.putExtra("KEY", key);
        }
        PluginEntryPoint.INSTANCE.mainEntry(intent, host, null);
    }

    /**
     * getNextStartedActivity consumes the entry it returns, so successive calls walk the starts in
     * order; this fails unless the intent's component is the given screen.
     */
    private Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Assumes the screen's content view holds a TextView as its first child; the leave screens are
     * checked this way for the message they were given.
     */
    private static String shown(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /**
     * Each join is recorded as one formatted string, so a test compares the newest entry as a
     * whole.
     */
    private String lastJoin() {
        return channel.sent.get(channel.sent.size() - 1);
    }

    /**
     * Returns the arguments of the newest recorded call of the method on that core interface, and
     * fails if there was none.
     */
    private static List<Object> lastCall(Class<?> core, String method) {
        List<RecordedCalls.Call> calls = RecordedCalls.of(core, method);
        return calls.get(calls.size() - 1).args;
    }

    @Test
    public void initializeRegistersTheCoresApisConfigsAndKinds() {
        // The config is put before initialize, and the test then expects LivePhoneTypeData to hold
        // phoneType 5, parsed from the JSON string.
        Publess.putConfig(Collections.singletonMap("LivePhoneTypeConfig", "{\"phoneType\":\"5\"}"));
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);

        // initialize must leave four registrations behind: the PK core implementation, the revenue
        // activity API, the phone-type config data and the default kind for the TrueLove button AB
        // test.
        assertTrue(ICoreManagerBase.getCore(IPkCore.class) instanceof PkCoreImpl);
        assertTrue(CoreApiManager.getInstance().getApi(IRevenueActApi.class) instanceof RevenueActApiImpl);
        assertEquals(5, Publess.of(LivePhoneTypeData.class).getData().phoneType);
        assertEquals(TrueLoveButtonABTestDefault.class, Kinds.of(TrueLoveButtonABTest.class).getClass());
    }

    @Test
    public void threeSecondsAfterTheStartTheDeviceIsReportedOnceTheEntServiceIsReady() {
        // The ent service is marked ready before initialize; the report count is taken as a
        // baseline because earlier tests may already have reported.
        RxBus.getDefault().post(new IEntClient_onSvcConnectChange_EventArgs(IEntClient.SvcConnectState.STATE_READY));
        int reports = RecordedCalls.of(ICavalierCore.class, "reportDeviceId").size();
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);
        // At 2900 ms of main-looper time nothing is reported yet. Another 100 ms, reaching 3000
        // ms, brings exactly one more report, so the delay is three seconds and the report is sent
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(reports, RecordedCalls.of(ICavalierCore.class, "reportDeviceId").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(reports + 1, RecordedCalls.of(ICavalierCore.class, "reportDeviceId").size());
    }

    @Test
    public void entGetCoreTellsTheHostThePluginEntryIsReady() {
        // Subscribing before the command catches the PluginEntryEvent that ENT_GET_CORE posts,
        // with the plug-in id and a success flag.
        TestObserver<PluginEntryEvent> entries = RxBus.getDefault().register(PluginEntryEvent.class).test();
        command("ENT_GET_CORE", null, new Intent());

        assertEquals("pluginunionlive", entries.values().get(0).pluginId);
        assertTrue(entries.values().get(0).isSuccess);
    }

    @Test
    public void clearingTheCacheDeletesTheStickers() throws Exception {
        // A g1 folder holding one file is created under the sticker path; the cache-clear command
        // must remove the whole sticker directory, not just its contents.
        File stickers = new File(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH);
        assertTrue(new File(stickers, "g1").mkdirs());
        assertTrue(new File(stickers, "g1/s.png").createNewFile());
        command("MSG_CLEAR_CACHE_BY_USER", null, new Intent());

        assertFalse(stickers.exists());
    }

    @Test
    public void aLinkFromAnotherAppJoinsItsChannelAndClosesTheMainScreen() {
        // The KEY value is not checked for this action: any non-null value passes, while a null
        // key makes the command do nothing.
        command("MAIN_ACTIVITY_ON_NEW_INTENT", "any", new Intent().putExtra("mainflag", "f1")
            .putExtra("other_channel_from", "app9").putExtra("channel_sid", 5L).putExtra("channel_ssid", 6L));

        // The join carries sid 5, ssid 6 and null in the last slot, where the link test below puts
        // its tpl value; this intent carries no template.
        assertEquals("joinChannel 5 6  null", lastJoin());
        // The other app's name becomes channel_from in the channel's extend info, mainflag goes to
        // OtherAPPJoinYYConfig, and the host activity is finished.
        assertEquals("app9", channel.getExtendInfo().get("channel_from"));
        assertEquals("f1", OtherAPPJoinYYConfig.getInstance().flag);
        assertTrue(host.isFinishing());
    }

    @Test
    public void aNotificationJoinsItsChannel() {
        // The notify_channel_from_foreground extra marks the join as coming from a notification,
        // and its value is copied into channel_from.
        command("MAIN_ACTIVITY_ON_NEW_INTENT", "any", new Intent().putExtra("channel_sid", 7L).putExtra("channel_ssid", 8L)
            .putExtra("notify_channel_from_foreground", "notify_channel_from_foreground"));

        assertEquals("joinChannel 7 8  null", lastJoin());
        assertEquals("notify_channel_from_foreground", channel.getExtendInfo().get("channel_from"));
    }

    @Test
    public void aChannelLinkJoinsWithItsTemplateOrTheEntertainmentOne() {
        // A yymobile channel link gives sid, ssid and tpl as query parameters, and tpl 30001 fills
        // the join's last slot.
        command("MAIN_ACTIVITY_ON_NEW_INTENT", "any", new Intent().setData(Uri.parse("yymobile://channel?sid=11&ssid=12&tpl=30001")));
        assertEquals("joinChannel 11 12  30001", lastJoin());

        // Without tpl, the link join carries 16777217 in that slot instead of null, unlike the
        // intent join without a template.
        command("MAIN_ACTIVITY_ON_NEW_INTENT", "any", new Intent().setData(Uri.parse("yymobile://channel?sid=11&ssid=12")));
        assertEquals("joinChannel 11 12  16777217", lastJoin());
    }

    @Test
    public void aChannelIntentJoinsWithItsTemplateAndToken() {
        // Here sid and ssid come as long extras and the template id as a string extra. The token
        // is stored in the extend info, and channel_from becomes the string 0 when no source extra
        // is given.
        command("MAIN_ACTIVITY_ON_NEW_INTENT", "any", new Intent().putExtra("channel_sid", 13L).putExtra("channel_ssid", 14L)
            .putExtra("channel_templateId", "16777217").putExtra("token", "tk"));

        assertEquals("joinChannel 13 14  16777217", lastJoin());
        assertEquals("tk", channel.getExtendInfo().get("token"));
        assertEquals("0", channel.getExtendInfo().get("channel_from"));
    }

    @Test
    public void privacyLeaveLeavesTheChannelAndShowsTheReason() {
        // A join-success event is posted first so the plug-in has a current channel when the
        // privacy leave arrives.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("1", 10, 20)));
        command("START_ACTION_MOBILE_LIVE", "toMobileLivePricyLeave", new Intent().putExtra("iskickoff", true)
            .putExtra("isPricyReason", true).putExtra("errorMsg", "涉及隐私"));

        // The sent list was cleared in setUp, so leaveChannel must be the only entry: the leave
        // adds no join.
        assertEquals(Arrays.asList("leaveChannel"), channel.sent);
        Intent intent = started(MobileLiveLeaveActivity.class);
        assertTrue(intent.getBooleanExtra(MobileLiveConstant.MOBILE_LIVE_KICKOFFLEAVE_BY_PRICY, false));
        // The errorMsg extra reaches the leave screen, which shows it as the first child of its
        // content view.
        assertEquals("涉及隐私", shown(Robolectric.buildActivity(MobileLiveLeaveActivity.class, intent).setup().get()));
    }

    @Test
    public void privacyLeaveOutOfAChannelLeavesTheLiveKitChannel() {
        // With no channel joined, since setUp posted a leave, the privacy leave goes through
        // LiveKitChannelManager instead and adds exactly one entry to its sent list.
        int before = LiveKitChannelManager.getInstance().sent.size();
        command("START_ACTION_MOBILE_LIVE", "toMobileLivePricyLeave", new Intent());

        assertEquals(before + 1, LiveKitChannelManager.getInstance().sent.size());
        started(MobileLiveLeaveActivity.class);
    }

    @Test
    public void replayLeaveCarriesTheLiveDataAndResetsTheReplayType() {
        // guestNum, replayId, sid and isLandscape arrive as plain extras and are carried to the
        // leave screen under MobileLiveConstant keys.
        command("START_ACTION_REPLAY", "toMobileReplayLeaveWithLandscapeLive", new Intent().putExtra("isIntentReplay", true)
            .putExtra("guestNum", 6L).putExtra("replayId", "r1").putExtra("sid", 20L).putExtra("isLandscape", true)
            .putExtra("errorMsg", "直播已结束"));

        Intent intent = started(MobileLiveLeaveActivity.class);
        assertEquals(6, intent.getLongExtra(MobileLiveConstant.MOBILE_LIVE_GUESTNUM, 0));
        assertEquals("r1", intent.getStringExtra(MobileLiveConstant.MOBILE_LIVE_REPLAY_ID));
        assertEquals(20, intent.getLongExtra(MobileLiveConstant.MOBILE_LIVE_SUBCHANNEL_ID, 0));
        assertTrue(intent.getBooleanExtra(MobileLiveConstant.MOBILE_LIVE_LANDSCAPE, false));
        // The -1 default would show a missing extra, so data_replay_type must be present as 0; the
        // replay core's setReplayType must also have last been called with 0.
        assertEquals(0, intent.getIntExtra("data_replay_type", -1));
        assertEquals(Arrays.<Object>asList(0), lastCall(IMobileLiveReplayCore.class, "setReplayType"));
        assertEquals("直播已结束", shown(Robolectric.buildActivity(MobileLiveLeaveActivity.class, intent).setup().get()));
    }

    @Test
    public void aReplayIsReportedAndOpensWithItsData() {
        // The replay is reported to the live core with uid 89 and replay id r3 before the replay
        // screen starts, and the title extra becomes that screen's title.
        command("START_ACTION_REPLAY", "toMobileLiveReplayWithTitle", new Intent().putExtra("replayId", "r3")
            .putExtra("uid", 89L).putExtra("playurl", "url3").putExtra("title", "回放3"));

        assertEquals(Arrays.<Object>asList(89L, "r3"), lastCall(LiveCore.ILiveCore.class, "sendPlayRecord"));
        Intent intent = started(MobileLiveReplayActivity.class);
        assertEquals("r3", intent.getStringExtra("data_replay_id"));
        assertEquals("url3", intent.getStringExtra("data_replay_url"));
        // FLAG_ACTIVITY_CLEAR_TOP must be set on the replay intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("回放3", Robolectric.buildActivity(MobileLiveReplayActivity.class, intent).setup().get().getTitle());
    }

    @Test
    public void aReplayOfAKindOpensWithItsType() {
        // Two extras are renamed on the way: toMobileLiveReplayPath becomes
        // to_mobile_live_replay_path and MOBILE_LIVE_REPLAY_TYPE_KEY becomes data_replay_type.
        command("START_ACTION_REPLAY", "MOBILE_LIVE_REPLAY_WITH_TYPE", new Intent().putExtra("replayId", "r2")
            .putExtra("uid", 88L).putExtra("toMobileLiveReplayPath", 3).putExtra("MOBILE_LIVE_REPLAY_TYPE_KEY", 1));

        assertEquals(Arrays.<Object>asList(88L, "r2"), lastCall(LiveCore.ILiveCore.class, "sendPlayRecord"));
        Intent intent = started(MobileLiveReplayActivity.class);
        assertEquals(1, intent.getIntExtra("data_replay_type", 0));
        assertEquals(3, intent.getIntExtra("to_mobile_live_replay_path", 0));
    }

    @Test
    public void multiMicOpensTheLiveRoomOnItsChannels() {
        // sid and ssid arrive as long arrays and are passed through to the live template screen,
        // which also gets lianmai as functionName, channel_from 14 and template type 6.
        command("START_ACTION_MULTI_MIC", "toMobileLiveMultiMicActivity", new Intent()
            .putExtra("channel_sid", new long[] {21}).putExtra("channel_ssid", new long[] {22}));

        Intent intent = started(LiveTemplateActivity.class);
        assertEquals(21, intent.getLongArrayExtra("channel_sid")[0]);
        assertEquals(22, intent.getLongArrayExtra("channel_ssid")[0]);
        assertEquals("lianmai", intent.getStringExtra("functionName"));
        assertEquals("14", intent.getStringExtra("channel_from"));
        assertEquals(6, intent.getIntExtra("TemplateManager_type", 0));
    }

    @Test
    public void theTurntableOpens() {
        command("START_ACTION_REVENUE", "toTurnTableAttachedActivity", new Intent());
        started(TurnTableAttachedActivity.class);
    }

    @Test
    public void theSwivelChairOpensOnlyOnce() {
        // The first command starts the swivel chair; once that screen is created, a second command
        // must start nothing.
        command("LIVE_ACTION_TURN_CHAIR", "ToSwivelChairActivity", new Intent());
        ActivityController<SwivelChairActivity> chair =
            Robolectric.buildActivity(SwivelChairActivity.class, started(SwivelChairActivity.class)).setup();
        command("LIVE_ACTION_TURN_CHAIR", "ToSwivelChairActivity", new Intent());

        assertNull(shadowOf(host).getNextStartedActivity());
        // The chair screen is destroyed at the end so it does not stay open into later tests.
        chair.destroy();
    }

    @Test
    public void aCommandWithoutKeyDoesNothing() {
        // Without the KEY extra nothing starts and nothing joins, even with sid and ssid present.
        command("START_ACTION_REVENUE", null, new Intent());
        command("MAIN_ACTIVITY_ON_NEW_INTENT", null, new Intent().putExtra("channel_sid", 1L).putExtra("channel_ssid", 2L));

        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(channel.sent.isEmpty());
    }
}
