/*
 * Runs the room's treasure-chest entry against an HTTP server on a free local port that answers
 * the chest's requests from mutable fields, so a test can change a reply (actionType,
 * preInitStatus, init) before or between steps. The setup starts the server, points the URI
 * settings at it and starts the plug-in. Then enter signs a viewer in or out, opens the room and
 * posts the channel join. Tests move time by idling the main looper, or by swapping a
 * TestScheduler in as the computation scheduler. They check the outcome through the views, dialog
 * tags, the server's request log and recorded calls.
 */
package com.yy.mobile.ui.treasurechest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerSendResult_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.servicespi.ServiceProtocol;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.UriProvider;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The treasure-chest entry of the entertainment room, with the chest server served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class TreasureChestTest {
    /**
     * Static, so each enter(nextUid++) gets a uid that no earlier test in this class used, and
     * keys built from the uid, such as the preference keys in the follow test, differ between
     * tests.
     */
    private static long nextUid = 7000;
    private HttpServer server;
    /**
     * Holds the last path segment of every request, e.g. "/x/preInit" is logged as "preInit". It
     * is a copy-on-write list because the server's thread appends while the test thread reads and
     * streams it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private String base;
    /**
     * These volatile fields are read on the server's thread when a request arrives, so a test's
     * assignment takes effect for the next request. With 1 the preInit action is base + "/h5"; any
     * other value makes it the route string.
     */
    private volatile int actionType = 1;
    /**
     * The HTTP status used for preInit replies only; a test sets 500 to make preInit fail.
     */
    private volatile int preInitStatus = 200;
    /**
     * The reply to init requests; countDown 65 is what the timer shows as "01:05".
     */
    private volatile String init = "{\"code\":0,\"data\":{\"actValid\":true,\"leftNum\":1,\"countDown\":65}}";
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private long uid;

    @Before
    public void serveTheChestServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 6x6 ARGB PNG, served for every .png path so the chest and shake images decode to
        // a real drawable.
        ImageIO.write(new BufferedImage(6, 6, BufferedImage.TYPE_INT_ARGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back below to build base; backlog
        // 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            asked.add(path.substring(path.lastIndexOf('/') + 1));
            // The branches are checked in this order because "preInit" also ends with "init".
            // Paths ending in .png get the image, preInit gets one entry whose image and shake
            // URLs point back at this server, init gets the init field, and anything else, such as
            // ticketStatus, gets {"code":0}.
            byte[] body = path.endsWith(".png") ? png.toByteArray() : (path.endsWith("preInit")
                ? "{\"code\":0,\"data\":[{\"image\":\"" + base + "/chest.png\",\"svga\":\"" + base + "/shake.png\","
                + "\"actionType\":" + actionType + ",\"action\":\"" + (actionType == 1 ? base + "/h5" : "yymobile://Treasure/Roll")
                + "\",\"onlyPic\":0,\"title\":\"宝箱\"}]}" : path.endsWith("init") ? init : "{\"code\":0}")
                .getBytes(StandardCharsets.UTF_8);
            // Only preInit can get a non-200 status, and the body is written even then.
            ex.sendResponseHeaders(path.endsWith("preInit") ? preInitStatus : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // base is set after start because the port is only known then; the handler reads base per
        // request, so the preInit URLs carry it.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The host property is set before UriProvider.init runs, so the settings built there
        // already have the local server's address.
        System.setProperty("yy.uri.host", base);
        UriProvider.init(EnvUriSetting.getUriSetting());
        TemplateRoomTest.startPlugin();
    }

    @After
    public void close() {
        // Removes any scheduler handler a test installed, so a TestScheduler does not carry into
        // the next test.
        RxJavaPlugins.reset();
        controller.destroy();
        server.stop(0);
    }

    /** A viewer (signed in when uid != 0) in the room of channel 70/71, after the service joined it. */
    private void enter(long uid) {
        this.uid = uid;
        LoginUtil.isLogined();
        // uid 0 posts a logout and the viewer enters as a guest; any other uid signs in as that
        // uid.
        RxBus.getDefault().post(uid != 0 ? new IAuthClient_onLoginSucceed_EventArgs(uid) : new IAuthClient_onLogout_EventArgs());
        // Leaving first makes the join posted after the room opens a new join; the follow test
        // posts another join later to restart the countdown.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        controller = TemplateRoomTest.open("16777217", 70, 71);
        room = controller.get();
        // Posted after the activity exists, so the room's subscribers receive the join.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with 10 ms of real sleep, about 3 seconds in all. Each round idles
        // the main looper so work posted back after the server replies gets handled. The assert
        // after the loop fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean shown() {
        View chest = room.findViewById(R.id.fl_treasure_container);
        // isShown also needs every ancestor visible, so a chest under a hidden parent counts as
        // hidden.
        return chest != null && chest.isShown();
    }

    private String timer() {
        TextView t = room.findViewById(R.id.tv_timer);
        // An absent or hidden timer reads as "", which is how a test checks that no countdown
        // runs.
        return t != null && t.isShown() ? t.getText().toString() : "";
    }

    private void click(int id) {
        room.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String h5() {
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TreasureChestH5Dialog");
        // Null unless the dialog tagged TreasureChestH5Dialog is added and its dialog is showing;
        // otherwise returns the page URL from its H5_URL argument.
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getArguments().getString("H5_URL");
    }

    private void post(Object pluginEvent) {
        // Plug-in events go through PluginBus, not RxBus, and the looper is idled so their
        // handlers run.
        PluginBus.INSTANCE.get().post(pluginEvent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEntryCountsDownOpensTheH5DialogReportsAndTheTerminateBroadcastEndsIt() throws Exception {
        enter(nextUid++);
        waitFor(() -> timer().equals("01:05"));
        waitFor(() -> ((ImageView) room.findViewById(R.id.iv_treasure_chest)).getDrawable() != null);
        // Two virtual seconds on the main looper take the countdown from 65 to 63 seconds,
        // "01:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("01:03", timer());
        // The first joinGroup call on the service protocol carries exactly these two numbers.
        assertEquals("[2147483678, 1000]", RecordedCalls.of(ServiceProtocol.class, "joinGroup").get(0).args.toString());

        click(R.id.iv_treasure_chest);
        // The chest opens base + "/h5" with type=tip and follow=0, since this viewer has not
        // followed.
        assertEquals(base + "/h5?type=tip&follow=0", h5());
        List<RecordedCalls.Call> pages = RecordedCalls.of(WebViewFragmentApi.class, "createWebViewFragment");
        // The same URL went to the most recently created web-view fragment.
        assertEquals(base + "/h5?type=tip&follow=0", pages.get(pages.size() - 1).args.get(0));
        // The close-window event dismisses the dialog.
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(h5());
        List<RecordedCalls.Call> reports = RecordedCalls.of(IHiidoStatisticNewCore.class, "sendEventStatistic");
        // The last two statistic reports are event 10203 with "0001" and then "0002"; the last
        // one's map holds the uid under key1.
        assertEquals("[10203, 0001]", reports.get(reports.size() - 2).args.subList(0, 2).toString());
        assertEquals("[10203, 0002]", reports.get(reports.size() - 1).args.subList(0, 2).toString());
        assertEquals(String.valueOf(uid), ((Map<?, ?>) reports.get(reports.size() - 1).args.get(2)).get("key1"));

        // Init now reports the activity as over, so the refresh after the terminate broadcast
        // finds nothing to show.
        init = "{\"code\":0,\"data\":{\"actValid\":false,\"leftNum\":0,\"countDown\":0}}";
        RxBus.getDefault().post(new TreasureTerminateProtocol());
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !shown());
        // Exactly two preInit requests: one on entering and one caused by the terminate broadcast.
        assertEquals(2, asked.stream().filter("preInit"::equals).count());
    }

    @Test
    public void aPaidGiftOpensTheTicketDialogOnceADayWhoseButtonGoesToTheRoll() throws Exception {
        // With the computation scheduler replaced, the delay between a paid gift and the ticket
        // query only moves when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        enter(nextUid++);
        waitFor(() -> timer().equals("01:05"));
        post(new IGiftClient_onSendPaidGift_EventArgs(0));
        // Five virtual seconds after the gift the room asks for ticketStatus, and after the reply
        // the ticket dialog is added.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("ObtainTicketDialog") != null);
        assertTrue(asked.contains("ticketStatus"));

        DialogFragment ticket = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ObtainTicketDialog");
        // The button dismisses the dialog and opens the roll page through the navigation API; the
        // roll link is that call's second argument.
        ticket.getDialog().findViewById(R.id.tv_go_roll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ticket.isAdded());
        List<RecordedCalls.Call> opened = RecordedCalls.of(NavigationUtilApi.class, "toJSSupportedWebView");
        assertEquals(LinkUriProvider.TREASURE_CHEST_ROLL_DIALOG, opened.get(opened.size() - 1).args.get(1));

        post(new IGiftClient_onSendPaidGift_EventArgs(0));
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        // Real time for a second ticketStatus request to reach the server thread if one were sent;
        // the count of one shows a second paid gift on the same day does not ask again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.stream().filter("ticketStatus"::equals).count());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("ObtainTicketDialog"));
    }

    @Test
    public void aGuestSeesTheEntryWithoutCountdownAndTheRulesSigningInStartsTheCountdown() throws Exception {
        enter(0);
        waitFor(this::shown);
        assertEquals("", timer());
        // A guest sends no init request, so no countdown runs.
        assertFalse(asked.contains("init"));
        click(R.id.iv_treasure_chest);
        // A guest's tap opens the rule page.
        assertEquals(base + "/h5?type=rule", h5());

        // Signing in afterwards starts the countdown at 65 seconds.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(nextUid++));
        waitFor(() -> timer().equals("01:05"));
    }

    @Test
    public void followingAndAGiftEachCutThirtySecondsOnceAJoinAndUpToTenTimesADay() throws Exception {
        enter(nextUid++);
        waitFor(() -> timer().equals("01:05"));
        // A failed follow and a free gift with code 1 cut no time.
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(1, false, "failed"));
        post(new IGiftClient_onSendFreeGiftWithError_EventArgs(1));
        assertEquals("01:05", timer());
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(1, true, ""));
        // Two successful follows cut only once: 65 - 30 = 35 seconds, "00:35".
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(1, true, ""));
        assertEquals("00:35", timer());
        post(new IFlowerClient_onFlowerSendResult_EventArgs(0));
        post(new IGiftClient_onSendFreeGiftWithError_EventArgs(0));
        // Of the flower and the free gift with code 0, only one cut applies: 35 - 30 = 5 seconds.
        assertEquals("00:05", timer());
        click(R.id.iv_treasure_chest);
        // After the follow, the tip page carries follow=1.
        assertEquals(base + "/h5?type=tip&follow=1", h5());

        // Sets this uid's subscribe counter to 10, the daily maximum the test name gives.
        CommonPref.instance().putInt("treasure_chest_subscribe_time_" + uid, 10);
        // A new join restarts the countdown at 65 seconds; with the counter at 10, the follow
        // below cuts nothing.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        waitFor(() -> timer().equals("01:05"));
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(1, true, ""));
        assertEquals("01:05", timer());

        int today = Calendar.getInstance().get(Calendar.DATE);
        // Stores a day of month that is never today's (2 on the 1st, otherwise yesterday's date).
        // The next cuts then count as a new day: the paid gift cuts to 35 seconds, and the follow,
        // allowed again, cuts to 5.
        CommonPref.instance().putInt("treasure_chest_date_" + uid, today == 1 ? 2 : today - 1);
        post(new IGiftClient_onSendPaidGift_EventArgs(0));
        assertEquals("00:35", timer());
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(1, true, ""));
        assertEquals("00:05", timer());
    }

    @Test
    public void whenTheCountdownEndsTheChestShakesAndOpensThePrizeDialogThatHoldsTheBackKey() throws Exception {
        // countDown 3 lets the countdown end inside the four virtual seconds below.
        init = "{\"code\":0,\"data\":{\"actValid\":true,\"leftNum\":2,\"countDown\":3}}";
        enter(nextUid++);
        waitFor(() -> timer().equals("00:03"));
        // Four seconds run the three-second countdown past zero, after which the timer is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("", timer());
        ImageView shake = room.findViewById(R.id.iv_treasure_chest_svga);
        // When the countdown ends, the shake view shows with its loaded image and the still chest
        // image is gone.
        waitFor(() -> shake.getVisibility() == View.VISIBLE && shake.getDrawable() != null);
        assertEquals(View.GONE, room.findViewById(R.id.iv_treasure_chest).getVisibility());

        click(R.id.iv_treasure_chest_svga);
        // Tapping the shaking chest opens the prize page.
        assertEquals(base + "/h5?type=prize", h5());
        DialogFragment prize = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("TreasureChestH5Dialog");
        // A full back-key press, down then up, does not close the prize dialog at this point.
        prize.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prize.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull(h5());

        // After the terminate broadcast, the same back-key press closes it.
        RxBus.getDefault().post(new TreasureTerminateProtocol());
        shadowOf(Looper.getMainLooper()).idle();
        prize.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prize.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(h5());
    }

    @Test
    public void theEntryHidesInLandscapeWithTheChatInputOpenAndWhenPreInitFailsAPageActionIsRouted() throws Exception {
        // With 0, the preInit action is a route rather than a page URL, so a tap goes to the
        // router.
        actionType = 0;
        enter(nextUid++);
        waitFor(() -> timer().equals("01:05"));
        click(R.id.iv_treasure_chest);
        List<Uri> routed = ARouter.getInstance().navigated;
        // The router's navigated list ends with the route just opened.
        assertEquals("yymobile://Treasure/Roll", routed.get(routed.size() - 1).toString());

        // Opening the chat input hides the entry, and closing it shows the entry again.
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        assertFalse(shown());
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        assertTrue(shown());

        // One Configuration copy is changed and reused: landscape hides the entry and portrait
        // shows it again.
        Configuration landscape = new Configuration(room.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertFalse(shown());
        landscape.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(landscape);
        assertTrue(shown());

        // A failing preInit on the refresh after the terminate broadcast leaves the entry hidden.
        preInitStatus = 500;
        RxBus.getDefault().post(new TreasureTerminateProtocol());
        waitFor(() -> !shown());
    }
}
