/*
 * Robolectric tests that open a live template room with two necklace bead configs and check the
 * six beads in its interactive-expand container. The tests drive the room through bus events,
 * clicks, rotations and clock advances. Setup does two things before the room opens: it routes
 * every RxJava computation-scheduler request to one TestScheduler, and it starts a loopback HTTP
 * server whose images the beads load. Delayed work on that scheduler fires only when a test calls
 * advanceTimeBy, while main-thread delays move only through the paused main looper. Teardown posts
 * logout, PK-stop and scene-close events and resets the bullet-screen and danmu flags, because
 * that state lives in shared singletons and on the bus rather than in the room.
 */
package com.yy.mobile.ui.profile.bead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.opensource.svgaplayer.SVGAImageView;
import com.sun.net.httpserver.HttpServer;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IImPrivateChatClient_onReceivePrivateMsg_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils;
import com.yy.mobile.ui.basicfunction.uicore.BasicFunctionCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.scenepacket.IScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs;
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The beads of the room's interactive-expand area, as the host's necklace lays them out. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveExpandTest {
    /**
     * Child indices of the bead container, in the order the first test asserts six children;
     * bead(i) and shown(i) depend on this order.
     */
    private static final int DANMU = 0, MENU = 1, ROTATION = 2, SCENE = 3, DYNAMIC = 4, SPECIAL = 5;
    /**
     * Returned by the computation-scheduler handler, so timers the room schedules on that
     * scheduler run only when a test advances this clock, as the special-gift test does in
     * one-second and one-millisecond steps.
     */
    private final TestScheduler timers = new TestScheduler();
    private HttpServer server;
    private String base;
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private ViewGroup beads;

    @Before
    public void openRoom() throws IOException {
        // Installed before the room opens so that subscriptions made while the room is being
        // created already use the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG is encoded once, and the handler below answers every request with these same
        // bytes.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        // Port 0 lets the system pick a free port; the real port is read back after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context path "/" matches every request path, so icon.png, gift.png, scene.png and
        // open.svga all get the same response.
        server.createContext("/", exchange -> {
            byte[] body = png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The configs are added before the plugin starts and the room opens, so the necklace
        // already sees them when it lays out the beads: one config for the dynamic bead with gift
        // 7 and one for the special-gift bead with gift 8.
        Necklace.CONFIGS.add(new BeadsConfig(InteractiveExpandComponent.BEAD_DYNAMIC, base + "/icon.png", "/Gift/Send?giftId=7"));
        Necklace.CONFIGS.add(new BeadsConfig(InteractiveExpandComponent.BEAD_SPECIAL_CONFIG_GIFT, base + "/gift.png", "/Gift/Send?giftId=8"));
        TemplateRoomTest.startPlugin();
        // The join events in later tests reuse this same channel id and these same numbers.
        controller = TemplateRoomTest.open("16777217", 70, 71);
        room = controller.get();
        beads = room.findViewById(R.id.interactive_expand_beads);
    }

    @After
    public void close() {
        // The room is destroyed before the configs are cleared and the server stops, so it stops
        // using them first.
        controller.destroy();
        Necklace.CONFIGS.clear();
        server.stop(0);
        RxJavaPlugins.reset();
        // These posts return the sign-in, PK and scene-packet state to a neutral point, because
        // that state outlives the destroyed room.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        RxBus.getDefault().post(new IPKClient_onPKStop_EventArgs());
        RxBus.getDefault().post(new ScenePacketCloseNotifyEventArgs());
        ((LiveFilterCore) ICoreManagerBase.getCore(ILiveFilterCore.class)).setBulletScreenState(0);
        LiveDanMuUtil.getInstance().setDanmuEnabled(true);
    }

    private View bead(int i) {
        return beads.getChildAt(i);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private boolean shown(int i) {
        return bead(i).getVisibility() == View.VISIBLE;
    }

    private void rotate(boolean landscape) {
        // The current configuration is copied and only its orientation is changed, so
        // configurationChange delivers the rotation with every other field intact.
        Configuration c = new Configuration(room.getResources().getConfiguration());
        c.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(c);
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock and runs the tasks that become due; it does not
        // move the TestScheduler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls for work that finishes off the main thread, such as image downloads. Each of up to 100
     * rounds sleeps 20 ms of real time and then lets 10 ms of looper time run, so posted results
     * get delivered. The final assert fails the test if the condition is still false after roughly
     * 2 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void thePortraitRoomShowsTheMenuAndConfiguredIconsTheLandscapeRoomTheDanmuAndRotateButtons() {
        assertEquals(6, beads.getChildCount());
        assertFalse(shown(DANMU));
        assertTrue(shown(MENU));
        assertFalse(shown(ROTATION));
        assertFalse(shown(SCENE));
        assertTrue(shown(DYNAMIC));
        assertFalse(shown(SPECIAL));

        // In landscape, the danmu and rotate beads appear and the menu bead hides; the other beads
        // are not checked again.
        rotate(true);
        assertTrue(shown(DANMU));
        assertFalse(shown(MENU));
        assertTrue(shown(ROTATION));
    }

    @Test
    public void aConfiguredIconShowsItsImageAndItsSendGiftLinkSendsTheGiftToTheTopMicAnchor() throws InterruptedException {
        ImageView icon = (ImageView) bead(DYNAMIC);
        // The icon's drawable arrives only after a real fetch from the local server, so the test
        // polls for it.
        waitFor(() -> icon.getDrawable() != null);

        // Gives the room a mic queue with 300 in it, and the recorded send "7 300 1" pairs gift 7
        // from the config link with 300.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 300, true));
        icon.performClick();
        // The last routed URI is compared with the config's link, so any earlier navigations in
        // the list don't matter.
        List<android.net.Uri> routed = ARouter.getInstance().navigated;
        assertEquals("/Gift/Send?giftId=7", routed.get(routed.size() - 1).toString());
        List<String> sent = ((GiftCoreImpl) ICoreManagerBase.getCore(IGiftCore.class)).sent;
        assertEquals("7 300 1", sent.get(sent.size() - 1));
    }

    @Test
    public void theDanmuButtonTogglesTheDanmuInLandscapeAndHidesWhenTheChannelTurnsItOff() {
        List<Object> switched = new ArrayList<>();
        // Records the show flag of each switch event the danmu bead posts on the plugin bus; the
        // subscription is disposed at the end.
        Disposable d = PluginBus.INSTANCE.get().register(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs.class)
            .subscribe(e -> switched.add(e.show));
        rotate(true);
        View danmu = bead(DANMU);
        danmu.performClick();
        assertEquals("弹幕已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(LiveDanMuUtil.getInstance().isDanmuEnabled());
        assertEquals(false, switched.get(switched.size() - 1));
        // Only classes are compared, because each getDrawable call returns a new instance and an
        // equality check would fail.
        assertEquals(room.getDrawable(R.drawable.ic_off_danmu_mi).getClass(),
            danmu.findViewById(R.id.iv_interactive_expand_danmu).getBackground().getClass());
        danmu.performClick();
        assertEquals("弹幕已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(LiveDanMuUtil.getInstance().isDanmuEnabled());

        ((LiveFilterCore) ICoreManagerBase.getCore(ILiveFilterCore.class)).setBulletScreenState(1);
        rotate(false);
        rotate(true);
        assertFalse(shown(DANMU));
        assertFalse(LiveDanMuUtil.getInstance().isDanmuEnabled());
        assertEquals(false, switched.get(switched.size() - 1));
        d.dispose();
    }

    @Test
    public void theMoreButtonOpensTheSlideFunctionsAndAPrivateMessageTipOpensThePrivateChatOrTheLogin() {
        BasicFunctionCore core = (BasicFunctionCore) ICoreManagerBase.getCore(IBasicFunctionCore.class);
        // The red-dot tag is added to the core, and a landscape-then-portrait rotation makes the
        // menu bead show its red dot. A click then opens the slide functions once and removes the
        // tag.
        core.getSlideMenuRedDotList().add(MenuBead.TAG);
        rotate(true);
        rotate(false);
        assertEquals(View.VISIBLE, bead(MENU).findViewById(R.id.btn_more_menu_red_dot).getVisibility());
        int opened = core.slideFunctionsShown;
        bead(MENU).performClick();
        assertEquals(opened + 1, core.slideFunctionsShown);
        assertFalse(core.getSlideMenuRedDotList().contains(MenuBead.TAG));

        // Signing out first means that tapping the private-message tip records one more
        // showLoginDialog call and dismisses the tip.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        int logins = RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size();
        RxBus.getDefault().post(new IImPrivateChatClient_onReceivePrivateMsg_EventArgs(555));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        tip.getContentView().performClick();
        assertEquals(logins + 1, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
        assertFalse(tip.isShowing());

        // Once signed in as 900, tapping the tip for a message from 556 appends 556 to
        // PRIVATE_CHATS, which means the private chat opened.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        RxBus.getDefault().post(new IImPrivateChatClient_onReceivePrivateMsg_EventArgs(556));
        tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tip.getContentView().performClick();
        List<Long> chats = BasicFunctionViewUtils.PRIVATE_CHATS;
        assertEquals(556L, (long) chats.get(chats.size() - 1));
        RxBus.getDefault().post(new IImPrivateChatClient_onReceivePrivateMsg_EventArgs(557));
        // The last tip is never tapped and stops showing within 10 s of main-looper time, so its
        // hide delay runs on the looper and not on the TestScheduler.
        idle(10000);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theRotateButtonTurnsTheRoomUnlessTheScreenModeIsForcedUntilTheNextJoin() {
        rotate(true);
        // In landscape, a tap on the rotate bead requests portrait.
        bead(ROTATION).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());

        // The requested orientation is cleared first so that an ignored tap can be detected: after
        // the force event with 1, the tap leaves it UNSPECIFIED.
        room.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs(room, 1));
        bead(ROTATION).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, room.getRequestedOrientation());

        // In portrait, the same force event itself requests landscape.
        rotate(false);
        RxBus.getDefault().post(new ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs(room, 1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());

        rotate(true);
        // A join-success event ends the forced mode, so the rotate bead turns the room to portrait
        // again.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        bead(ROTATION).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
    }

    @Test
    public void theSpecialGiftIconShowsASecondAfterJoiningForASignedInViewerWithoutPkOrScenePacket() {
        // Each case posts a join and advances the test clock by one second, then runs idle(0) so
        // that work posted to the main thread lands. The icon stays hidden when signed out, during
        // a PK and while a scene packet is open.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        timers.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(0);
        assertFalse(shown(SPECIAL));

        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        RxBus.getDefault().post(new IPKClient_onPKStart_EventArgs());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        timers.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(0);
        assertFalse(shown(SPECIAL));

        RxBus.getDefault().post(new IPKClient_onPKStop_EventArgs());
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(2, base + "/scene.png", "礼包", 0, 0));
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        timers.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(0);
        assertFalse(shown(SPECIAL));

        RxBus.getDefault().post(new ScenePacketCloseNotifyEventArgs());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 71)));
        // The icon appears exactly 1000 ms after the join: it is still hidden at 999 ms and shown
        // after 1 ms more.
        timers.advanceTimeBy(999, TimeUnit.MILLISECONDS);
        idle(0);
        assertFalse(shown(SPECIAL));
        timers.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        idle(0);
        assertTrue(shown(SPECIAL));
    }

    @Test
    public void aScenePacketShowsItsIconAndAfterItsDelayItsTipForItsTimeWhoseTapOpensTheGiftPanel() {
        // The 3000 and 4000 in this event show up below as a tip that appears after 3000 ms of
        // looper time and has turned INVISIBLE after a further 4000 ms. The tags in the title are
        // not part of the tip's text.
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(2, base + "/scene.png", "<b>限时礼包</b>", 3000, 4000));
        assertTrue(shown(SCENE));
        idle(2999);
        View layer = room.findViewById(R.id.basic_live_seft_defind_component);
        TextView tip = layer.findViewById(R.id.tip_txt);
        // The tip view may not have been inflated yet, so a null view counts as not shown.
        assertTrue(tip == null || tip.getVisibility() != View.VISIBLE);
        idle(1);
        tip = layer.findViewById(R.id.tip_txt);
        assertEquals("限时礼包", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        List<Object> opened = new ArrayList<>();
        // The subscription starts only after the tip is visible, so exactly one gift-panel event
        // is expected from the tap.
        Disposable d = RxBus.getDefault().register(com.yymobile.core.gift.ShowGiftCompoentEventArgs.class).subscribe(opened::add);
        tip.performClick();
        idle(1);
        assertEquals(1, opened.size());
        d.dispose();
        idle(4000);
        assertEquals(View.INVISIBLE, tip.getVisibility());

        // Closing the scene packet hides its bead.
        RxBus.getDefault().post(new ScenePacketCloseNotifyEventArgs());
        assertFalse(shown(SCENE));
    }

    @Test
    public void openingTheScenePacketPlaysItsAnimationOverTheIcon() throws InterruptedException {
        // The tip delay of 60000 ms is far beyond the looper time this test advances, so the tip
        // is not due while the animation is checked.
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(2, base + "/scene.png", "礼包", 60000, 0));
        RxBus.getDefault().post(new ScenePacketOpenNotifyEventArgs(base + "/open.svga"));
        View layer = room.findViewById(R.id.basic_live_seft_defind_component);
        // Waits until the SVGA view exists, is animating and has a visible parent box, since the
        // animation file is fetched from the server.
        waitFor(() -> {
            SVGAImageView svga = layer.findViewById(R.id.gift_svga);
            return svga != null && svga.isAnimating() && ((View) svga.getParent()).getVisibility() == View.VISIBLE;
        });
        idle(16); // a frame: the box is laid out where its layout listener put it
        View box = (View) layer.findViewById(R.id.gift_svga).getParent();
        Rect icon = ICoreManagerBase.getCore(IScenePacketCore.class).getSceneIconRect();
        // Both values must be positive, so two zero-sized or unplaced views cannot pass the
        // centring check; that check then allows a 1 px tolerance.
        assertTrue(box.getWidth() > 0 && icon.centerX() > 0);
        assertEquals(icon.centerX(), box.getLeft() + box.getWidth() / 2f, 1f); // centred on the scene icon
    }
}
