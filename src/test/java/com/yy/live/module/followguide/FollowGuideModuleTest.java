/*
 * Runs FollowGuideModule inside a LiveTemplateActivity after a mic-queue update from 0 to 300,
 * with a one-entry follow-guide config served by a local HttpServer. Setup fetches that config
 * once through CommonConfigFactory so the tests can read its watch time and title, then routes
 * RxJava timers to a TestScheduler and resets today's shown count in CommonPref. The tests check
 * when the follow tip popup appears, that it goes away in landscape, and that it is not shown once
 * three were shown today or to a follower. Others check that a sent gift auto-follows the anchor
 * with a toast, but not after a failed gift, for a follower or in an official room.
 */
package com.yy.live.module.followguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.UriProvider;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.subscribe.ISubscribeCore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** FollowGuideModule as the entertainment room's anchor header (ProgramInfoFragment) drives it, anchor 300 on top. */
@RunWith(RobolectricTestRunner.class)
public class FollowGuideModuleTest {
    /**
     * watchTime is 20 seconds with one tip title; unlike the factory test's config, there is no
     * limitNum.
     */
    private static final String CONFIG = "{\"code\":0,\"data\":[{\"type\":10005,\"watchTime\":20,"
        + "\"data\":[{\"id\":1,\"title\":\"喜欢就关注吧\"}]}]}";
    /**
     * Prefixed with the local date in yyyy-MM-dd form, so the count seeded and read here is
     * today's.
     */
    private static final String SHOWN_TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())
        + "_follow_guide_tips_show_time";
    private final TestScheduler timers = new TestScheduler();
    private HttpServer server;
    private ConfigInfo config;
    private ActivityController<LiveTemplateActivity> controller;

    @Before
    public void serveTheConfigAndPutTheAnchorOnTop() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the config list path answers, always with 200 and CONFIG.
        server.createContext("/config/common/list", exchange -> {
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("yy.uri.host", "http://127.0.0.1:" + server.getAddress().getPort());
        UriProvider.init(EnvUriSetting.getUriSetting());
        Field held = CommonConfigFactory.class.getDeclaredField("commonConfig"); // held for the process: start from none
        held.setAccessible(true);
        held.set(null, null);
        // Fetched before the scheduler handlers are swapped below, then polled for up to about 5
        // seconds while the main looper is idled; config stays null if nothing arrives.
        CommonConfigFactory.INSTANCE.getCommonConfig(CommonConfigFactory.FOLLOW_GUIDE_TYPE, c -> {
            config = c;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && config == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TemplateRoomTest.startPlugin();
        RecordedCalls.clear();
        // Each test starts with no tips shown today.
        CommonPref.instance().putInt(SHOWN_TODAY, 0);
        // Moves the mic queue from 0 to 300; closeRoom posts the reverse move.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 300, true));
    }

    @After
    public void closeRoom() {
        // controller is set only by openAndJoin, and every test here calls it.
        controller.destroy();
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(300, 0, true));
        RxJavaPlugins.reset();
        server.stop(0);
    }

    private LiveTemplateActivity openAndJoin() {
        // Opens channel 16777217 with ids 90 and 91 and posts a matching join success; 90 is the
        // value that the official-room stub later matches.
        controller = TemplateRoomTest.open("16777217", 90, 91);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 90, 91)));
        return controller.get();
    }

    /**
     * Moves the test clock by whole seconds, then drains main-looper work.
     */
    private void after(long seconds) {
        timers.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow tip() {
        // The latest popup the application has shown, or null if none; a popup that has been
        // dismissed is still returned.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void follows(long anchor, boolean followed) {
        LoginUtil.isLogined();
        // Logs in as uid 900, then answers that uid's follow query with one anchor's follow state.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        RxBus.getDefault().post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(900,
            Collections.singletonMap(anchor, followed)));
    }

    @Test
    public void afterAJoinAFollowTipFromTheConfigShowsAfterWatchTime() {
        openAndJoin();
        // One second short of watchTime (20), nothing shows; the next second shows the tip with
        // the config's title and raises today's count from 0 to 1.
        after(config.getWatchTime() - 1);
        assertNull(tip());

        after(1);
        assertTrue(tip().isShowing());
        assertEquals(config.getData().get(0).getTitle(),
            ((TextView) tip().getContentView().findViewById(R.id.tv_follow_guide_tips)).getText().toString());
        assertEquals(1, CommonPref.instance().getInt(SHOWN_TODAY, 0));
    }

    @Test
    public void theTipGoesOnTurningLandscapeAndNoneAfterThreeTodayNorToAFollower() {
        // Seeding 2 makes this tip today's third.
        CommonPref.instance().putInt(SHOWN_TODAY, 2);
        LiveTemplateActivity room = openAndJoin();
        after(config.getWatchTime());
        PopupWindow third = tip();
        assertTrue(third.isShowing());
        Configuration landscape = new Configuration(room.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Turning to landscape dismisses the tip that is showing.
        room.onConfigurationChanged(landscape);
        assertFalse(third.isShowing());
        // With three already shown today, another join and a full watch time bring no new popup:
        // tip() still returns the dismissed third one.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 90, 91)));
        after(config.getWatchTime());
        assertSame(third, tip());
        assertFalse(third.isShowing());

        // The count is reset to 0 for the follower case: the anchor is followed, so no tip shows
        // and the count stays 0.
        CommonPref.instance().putInt(SHOWN_TODAY, 0);
        follows(300, true);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 90, 91)));
        after(config.getWatchTime());
        assertFalse(third.isShowing());
        assertEquals(0, CommonPref.instance().getInt(SHOWN_TODAY, 0));
    }

    @Test
    public void aGiftInANonOfficialRoomFollowsTheAnchorAndToasts() {
        openAndJoin();
        follows(300, false);
        // A paid gift in a non-official room, from a viewer who does not follow 300, subscribes to
        // 300 and toasts the auto-follow message.
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGift_EventArgs(0));

        assertEquals(300L, RecordedCalls.of(ISubscribeCore.class, "subscribe").get(0).args.get(0));
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("已为你自动关注主播", ((TextView) toast.getView()).getText().toString());
    }

    @Test
    public void noAutoFollowAfterAFailedGiftForAFollowerOrInAnOfficialRoom() {
        IChannelOfficialInfoCore official = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class);
        openAndJoin();
        // A free gift with an error is posted before any follow state is known, and again once the
        // viewer follows 300; neither may subscribe.
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendFreeGiftWithError_EventArgs(1));
        follows(300, true);
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendFreeGiftWithError_EventArgs(0));
        controller.destroy();

        // The stub marks top sid 90 as official, so the paid gift in the reopened room must not
        // auto-follow; the real core is restored in finally.
        ICoreManagerBase.registerCore(IChannelOfficialInfoCore.class, new IChannelOfficialInfoCore() {
            @Override
            public OfficialInfo getOfficialProgramInfo(long topSid) {
                return null;
            }

            @Override
            public boolean isOfficialProgram(long topSid) {
                return topSid == 90;
            }
        });
        try {
            openAndJoin();
            follows(300, false);
            PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGift_EventArgs(0));
        } finally {
            ICoreManagerBase.registerCore(IChannelOfficialInfoCore.class, official);
        }
        // Across both rooms, no subscribe was recorded and no toast was shown.
        assertTrue(RecordedCalls.of(ISubscribeCore.class, "subscribe").isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
