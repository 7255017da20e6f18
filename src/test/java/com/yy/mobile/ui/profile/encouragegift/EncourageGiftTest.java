/*
 * Robolectric tests for the encourage-gift prompt that EncourageGiftForActPresenter adds to a
 * fresh RelativeLayout. A loopback HTTP server answers the config request with whatever JSON a
 * test has put in config, and it counts its responses so join can wait for the first one.
 * UriProvider is re-initialised while a system property names the local server, and the close
 * method clears that property and re-initialises the provider again. The prompt's timeouts run on
 * a TestScheduler that the computation-scheduler handler returns, and each test starts signed out
 * with an ignored count of 0.
 */
package com.yy.mobile.ui.profile.encouragegift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.GiftUIClientController;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.UriProvider;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.gift.IGiftCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The encourage-gift prompt that a screen puts at the bottom right of its root, from the configs of the server. */
@RunWith(RobolectricTestRunner.class)
public class EncourageGiftTest {
    private final TestScheduler timers = new TestScheduler();
    private HttpServer server;
    /**
     * The server thread reads this field and the test thread writes it in join, so it is volatile.
     */
    private volatile String config;
    /**
     * Counts the config responses sent; join waits for this to leave 0.
     */
    private final AtomicInteger served = new AtomicInteger();
    private ActivityController<LiveTemplateActivity> controller;
    private RelativeLayout root;

    @Before
    public void openRoom() throws IOException {
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/encourageGift/config", exchange -> {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served.incrementAndGet();
        });
        server.start();
        System.setProperty("yy.uri.host", "http://127.0.0.1:" + server.getAddress().getPort());
        UriProvider.init(EnvUriSetting.getUriSetting());
        // Reset to 0 before each test because the tests assert an exact count: 1 after an ignored
        // prompt and 0 after a sent one.
        CommonPref.instance().putInt("encourage_gift_ignored_count", 0);
        // Starting signed out makes the first tap on the encourage button open the login dialog.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        TemplateRoomTest.startPlugin();
        controller = TemplateRoomTest.open("16777217", 80, 81);
        // The presenter puts its prompt into this layout, and prompt() reads its first child.
        root = new RelativeLayout(controller.get());
        ((ViewGroup) controller.get().findViewById(android.R.id.content)).addView(root);
        new EncourageGiftForActPresenter().init(root);
    }

    @After
    public void close() {
        controller.destroy();
        if (GiftUIClientController.hasInstance()) {
            GiftUIClientController.getInstance().destory();
        }
        server.stop(0);
        System.clearProperty("yy.uri.host");
        UriProvider.init(EnvUriSetting.getUriSetting());
        RxJavaPlugins.reset();
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
    }

    /** Joins a channel whose encourage-gift configs are these, once the configs have come. */
    private void join(String gifts) throws InterruptedException {
        // The gift objects are wrapped in a data array, so join("") yields an empty list.
        config = "{\"code\":0,\"data\":[" + gifts + "]}";
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 80, 81)));
        // Waits up to 200 × 10 ms for the first response, then a further 200 ms so it can be
        // handled, and then lets the looper deliver the result.
        for (int i = 0; i < 200 && served.get() == 0; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Moves the test clock by whole seconds and then runs the main-thread work that those timers
     * posted.
     */
    private void after(long seconds) {
        timers.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    private View prompt() {
        // Returns null while the presenter has added nothing.
        return root.getChildCount() == 0 ? null : root.getChildAt(0);
    }

    private boolean shown() {
        return prompt() != null && prompt().getVisibility() == View.VISIBLE;
    }

    @Test
    public void thePromptShowsAfterItsTimeoutAndAnUnsentOneHidesAfterEightSecondsCountedAsIgnored() throws InterruptedException {
        // With a timeout of 5, the prompt is still hidden at 4 s and shown at 5 s, and count 3
        // reads "X3". After 8 more seconds with no send it hides and the ignored count becomes 1.
        join("{\"giftId\":20,\"count\":3,\"timeout\":5,\"seqNum\":1,\"image\":\"\"}");
        after(4);
        assertFalse(shown());
        after(1);
        assertTrue(shown());
        assertEquals("X3", ((TextView) prompt().findViewById(R.id.tvGiftCount)).getText().toString());
        after(8);
        assertFalse(shown());
        assertEquals(1, CommonPref.instance().getInt("encourage_gift_ignored_count", 0));
    }

    @Test
    public void encouragingSendsTheGiftCountTimesToTheTopMicAnchorAndHidesThreeSecondsAfterTheFirstIsSent() throws InterruptedException {
        join("{\"giftId\":21,\"count\":2,\"timeout\":1,\"seqNum\":2,\"image\":\"\"}");
        after(1);
        View encourage = prompt().findViewById(R.id.tvEncourage);
        int logins = LoginUtil.LOGIN_DIALOGS.size();
        // The tap happens while signed out, so it only adds one login dialog.
        encourage.performClick();
        assertEquals(logins + 1, LoginUtil.LOGIN_DIALOGS.size());

        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 300, true));
        List<String> sent = ((GiftCoreImpl) ICoreManagerBase.getCore(IGiftCore.class)).sent;
        int before = sent.size();
        encourage.performClick();
        // The first send result for gift 21 from user 900 arrives here, and the prompt is still
        // shown 2 s later. After the second result, the gift list has grown by two entries of one
        // gift 21 to 300 each. One more second, 3 s after the first result, hides the prompt
        // without counting it as ignored.
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGiftExtend_EventArgs(0, 900, 21, 0, 1, null));
        idle();
        after(2);
        assertTrue(shown());
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGiftExtend_EventArgs(0, 900, 21, 0, 1, null));
        idle();
        assertEquals(before + 2, sent.size());
        assertEquals("21 300 1", sent.get(sent.size() - 1));
        after(1);
        assertFalse(shown());
        assertEquals(0, CommonPref.instance().getInt("encourage_gift_ignored_count", 0));
    }

    @Test
    public void anEmptyConfigListShowsNothing() throws InterruptedException {
        // With an empty list, no prompt view is ever added, even after 60 s.
        join("");
        after(60);
        assertNull(prompt());
    }
}
