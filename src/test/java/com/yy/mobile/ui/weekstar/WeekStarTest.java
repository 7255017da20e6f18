package com.yy.mobile.ui.weekstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.IWeekStarClient_onShowSegmentWeekStar_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onShowWeekStar_EventArgs;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ui.weekstar.core.WeekStarCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The week-star badge that WeekStarModule, in LiveComponent's module group, puts in the room; icons served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WeekStarTest {
    private HttpServer server;
    private String base;
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private final WeekStarCore core = (WeekStarCore) ICoreManagerBase.getCore(IWeekStarCore.class);

    @Before
    public void openRoom() throws Exception {
        // Transparent 40 by 40 ARGB png, written once and served for every .png request; any other
        // path gets an empty 200 reply.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB), "png", png);
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? png.toByteArray() : new byte[0];
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // One TestScheduler stands in for every computation scheduler so openRoom can advance it;
        // the trampoline runs I/O work at once on the calling thread.
        TestScheduler timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        core.setGetWeeklyGift();
        core.sent.clear();
        TemplateRoomTest.startPlugin();
        RecordedCalls.clear();
        controller = TemplateRoomTest.open("16777217", 50, 60);
        room = controller.get();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 50, 60)));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 77, true));
        // Advancing 500 ms runs computation work due in the first half second, and idling handles
        // whatever that work posted to the main looper.
        timers.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeRoom() {
        // The tap test destroys the room itself, so teardown destroys only a room that is still
        // alive.
        if (!room.isDestroyed()) {
            controller.destroy();
        }
        RxJavaPlugins.reset();
        server.stop(0);
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about three seconds, idling the main looper each
     * round so results arriving from elsewhere get handled; fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Posts on the plugin bus, then runs main-looper work due within the next three seconds.
     */
    private void post(Object pluginEvent) {
        PluginBus.INSTANCE.get().post(pluginEvent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Resource id the drawable was created from, with 0 standing for no drawable.
     */
    private static int res(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private View badge() {
        return room.findViewById(R.id.week_star_bg_new);
    }

    private int level() {
        return res(((ImageView) room.findViewById(R.id.week_star_lv)).getDrawable());
    }

    private long queries() {
        // Counts weekly-gift requests among the request names the core has sent.
        return core.sent.stream().filter("queryPMobGetWeeklyGiftReq"::equals).count();
    }

    private boolean shown() {
        // isShown also needs every ancestor visible, not only the badge itself.
        return badge().isShown();
    }

    @Test
    public void theRankBadgeFollowsTheRankTierAndDropsOutPastFifty() throws Exception {
        ImageView gift = room.findViewById(R.id.week_star_gift);
        // Rank 2 with the gift icon from the local server; the icon loads asynchronously, hence
        // waitFor before the checks.
        PluginBus.INSTANCE.get().post(new IWeekStarClient_onShowWeekStar_EventArgs(base + "/gift.png", "2", "20", "1"));
        waitFor(() -> gift.getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown());
        assertEquals(R.drawable.weekstar_bg2, res(badge().getBackground()));
        assertEquals(R.drawable.weekstar_n2, level());
        // The 40-pixel png is scaled to 16 dp, so at density 1.0 its bitmap is 16 pixels wide.
        assertEquals(Math.round(16 * room.getResources().getDisplayMetrics().density),
            ((BitmapDrawable) gift.getDrawable()).getBitmap().getWidth());

        // Rank 1 switches the level icon to weekstar_n1.
        post(new IWeekStarClient_onShowWeekStar_EventArgs(base + "/gift.png", "1", "20", "1"));
        assertTrue(shown());
        assertEquals(R.drawable.weekstar_n1, level());

        // Rank 20 keeps the badge shown but with no background resource and no level icon.
        post(new IWeekStarClient_onShowWeekStar_EventArgs(base + "/gift.png", "20", "20", "1"));
        assertTrue(shown());
        assertEquals(0, res(badge().getBackground()));
        assertEquals(0, level());

        // Rank 51 hides the badge, and rank 40 brings it back.
        post(new IWeekStarClient_onShowWeekStar_EventArgs(base + "/gift.png", "51", "20", "1"));
        assertFalse(shown());
        post(new IWeekStarClient_onShowWeekStar_EventArgs(base + "/gift.png", "40", "20", "1"));
        assertTrue(shown());
    }

    @Test
    public void theSegmentBadgeShowsTheDanTierAndAnUnknownDanAsThePlainBadge() throws Exception {
        ImageView gift = room.findViewById(R.id.week_star_gift);
        // Dan 3 maps to the gold background and the gold level icon.
        PluginBus.INSTANCE.get().post(new IWeekStarClient_onShowSegmentWeekStar_EventArgs(base + "/dan.png", "3"));
        waitFor(() -> gift.getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown());
        assertEquals(R.drawable.gold__week_star_bg, res(badge().getBackground()));
        assertEquals(R.drawable.gold_content_bg, level());

        // Unknown dan 9 falls back to the plain no-week-star background and content, and hides the
        // gift icon.
        post(new IWeekStarClient_onShowSegmentWeekStar_EventArgs(base + "/dan.png", "9"));
        assertTrue(shown());
        assertEquals(R.drawable.no_week_star_bg, res(badge().getBackground()));
        assertEquals(R.drawable.no_week_star_content_bg, level());
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void aTapOpensTheAnchorsWeekStarPageWithItsStatisticAndDisposingRemovesTheBadge() {
        // The tap opens the anchor page for uid 77 as a JS-supported web view and sends statistic
        // event 10201, 0002.
        badge().performClick();
        RecordedCalls.Call page = RecordedCalls.of(NavigationUtilApi.class, "toJSSupportedWebView").get(0);
        assertTrue(((String) page.args.get(1)).endsWith("/weekStar/index.html?anchoruid=77"));
        assertEquals("[10201, 0002]", RecordedCalls.of(IHiidoStatisticNewCore.class, "sendEventStatistic").get(0).args.toString());

        // Destroying the room removes the badge views, so the title is no longer found.
        controller.destroy();
        assertNull(room.findViewById(R.id.week_star_title));
    }

    @Test
    public void theWeeklyGiftListIsQueriedOncePerAnchorUntilAnsweredAndResetOnLeave() {
        // Posted twice, but only the first click sends a weekly-gift query, because the query for
        // anchor 77 is still unanswered.
        IGiftUIListener_onGiftButtonClick_EventArgs click = new IGiftUIListener_onGiftButtonClick_EventArgs(null);
        RxBus.getDefault().post(click);
        RxBus.getDefault().post(click);
        assertEquals(1, queries());
        // A new top mic, 88, lets the next click query again.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(77, 88, true));
        RxBus.getDefault().post(click);
        assertEquals(2, queries());

        // An answer listing gift id 20 makes getWeekStarGift true only for listed ids, and after
        // it a further anchor change, to 99, sends no query.
        RxBus.getDefault().post(new WeekStarCore.PMobGetWeeklyGiftRsp(
            Collections.singletonList(Collections.singletonMap("type_weekstar_gift_id", "20"))));
        assertTrue(WeekStarController.getWeekStarGift(20));
        assertFalse(WeekStarController.getWeekStarGift(21));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(88, 99, true));
        RxBus.getDefault().post(click);
        assertEquals(2, queries());

        // Leaving the channel clears the stored list, so after 99 takes the mic again the click
        // queries a third time.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo("16777217", 50, 60)));
        assertFalse(WeekStarController.getWeekStarGift(20));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 99, true));
        RxBus.getDefault().post(click);
        assertEquals(3, queries());
    }
}
