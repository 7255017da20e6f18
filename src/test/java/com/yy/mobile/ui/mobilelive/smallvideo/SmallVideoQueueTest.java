/*
 * Drives the short-video slider under Robolectric against a local HTTP server on a system-picked
 * port. The server answers the list path with a JSON video list and every other path with a small
 * PNG. serve points the yy.uri.host property at that server. Each test calls open to build an
 * activity holding a SlidableLayout fed by a SmallVideoQueuePresenter, then slides and reads the
 * visible page. The list reply is held back by a latch until the test releases it, so a test can
 * watch the queue while it is still loading. stop destroys the activity, stops the server and
 * restores the property.
 */
package com.yy.mobile.ui.mobilelive.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerFragment;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueuePresenter;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.widget.SlidableLayout;
import com.yy.mobile.widget.SlideDirection;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The short-video slider as the host's slide layout drives it: the queue around the clicked video, topped up by the
 * video list that the server hands out, and the player page of each video.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoQueueTest {
    /**
     * Bound in serve; host() reads its port, so host() and info() only work after serve has run.
     */
    private HttpServer server;
    /**
     * Every request path the server got, in arrival order. Copy-on-write because the server's
     * threads add to it while the test thread reads it inside waitFor.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Holds the list reply until a test counts it down, waiting at most five seconds per request.
     * Once it reaches zero, any later list request is answered at once.
     */
    private final CountDownLatch listReply = new CountDownLatch(1);
    /**
     * Body for the list path: code 0 and one group holding v3 and v4. Each %s is replaced by
     * host() when the body is sent. Volatile because a test may swap it on the test thread before
     * a server thread reads it.
     */
    private volatile String list = "{\"code\":0,\"data\":[{\"limitNum\":2,\"pageable\":1,\"data\":["
        + video("v3", 3) + "," + video("v4", 4) + "]}]}";
    /**
     * The yy.uri.host value that serve replaced, or null when it was unset; stop puts it back.
     */
    private String oldHost;
    /**
     * PNG bytes of a blank image 9 pixels wide and 16 high, sent for every path except the list.
     */
    private byte[] picture;
    /**
     * Set by open. A test may destroy and null it itself, so stop checks it first.
     */
    private ActivityController<FragmentActivity> controller;
    private SmallVideoQueuePresenter queue;
    private SlidableLayout slider;

    /**
     * JSON for one list entry. resId drops the first letter of the id, so "v3" gives "3". The
     * snapshot keeps a %s that the handler fills with the host.
     */
    private static String video(String id, long uid) {
        return "{\"resId\":\"" + id.substring(1) + "\",\"resUrl\":\"http://vod/" + id + ".mp4\",\"snapshot\":\"%s/snap/" + id
            + "\",\"desc\":\"" + id + "\",\"anchorUid\":" + uid + "}";
    }

    /**
     * The SmallVideoInfo that matches video(id, uid), with the host already filled in, so given
     * and served videos carry equal URLs. Every call here passes 0f as the last value.
     */
    private SmallVideoInfo info(String id, long uid) {
        return new SmallVideoInfo(id.substring(1), "http://vod/" + id + ".mp4", host() + "/snap/" + id, id, uid, 0f);
    }

    /**
     * Base URL of the local server; the port is the one the system picked for port 0.
     */
    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Before
    public void serve() throws Exception {
        TemplateRoomTest.startPlugin();
        // The image is encoded once, and the handler reads the picture field on each request.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(9, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        picture = png.toByteArray();
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Recorded before any wait, so a test can see that the list was asked for while its
            // reply is still held.
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = picture;
            // Only the list path gets JSON; snapshot paths and every other path get the PNG.
            if (exchange.getRequestURI().getPath().equals("/nav/singdance/shake")) {
                try {
                    // The wait blocks the server's thread, not the main looper, so the app keeps
                    // running while the reply is held. After five seconds the reply goes out
                    // anyway.
                    listReply.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                // list is read at reply time, so a body a test swapped in before the countdown is
                // the one sent.
                body = list.replace("%s", host()).getBytes(StandardCharsets.UTF_8);
            }
            // The body length is passed up front, so the response carries a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // setProperty returns the previous value, which is kept for stop. With this set, the list
        // request reaches the local server, as the asked checks show.
        oldHost = System.setProperty("yy.uri.host", host());
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
        // Stops with no grace delay for open exchanges.
        server.stop(0);
        if (oldHost == null) {
            System.clearProperty("yy.uri.host");
        } else {
            System.setProperty("yy.uri.host", oldHost);
        }
    }

    /**
     * Builds a set-up FragmentActivity whose content is the slider, then lets one frame pass
     * before the presenter is made. The slider gets the presenter's adapter, and the looper is
     * drained so the first page exists before page() is called. Tests pass either null or the
     * default queue route as the scheme.
     */
    private void open(SmallVideoInfo clicked, List<SmallVideoInfo> list, String scheme) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        slider = new SlidableLayout(activity);
        activity.setContentView(slider);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame: the slider is laid out
        queue = new SmallVideoQueuePresenter(activity, activity.getSupportFragmentManager(), clicked, list, scheme);
        slider.setAdapter(queue.getAdapter());
        // Runs posted work, such as the first page's fragment transaction, before the test reads
        // the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment whose view's parent container is visible. Fragments of other
     * pages can be attached while their containers are hidden. Throws an AssertionError when no
     * page is shown.
     */
    private SmallVideoPlayerFragment page() {
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f != null && f.getView() != null && ((View) f.getView().getParent()).getVisibility() == View.VISIBLE) {
                return (SmallVideoPlayerFragment) f;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Polls up to 1000 times, 10 ms apart, which is about ten seconds. Each round drains the main
     * looper so replies posted from server threads get handled. Fails if the condition is still
     * false at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theQueueCyclesAroundTheClickedVideoToppedUpFromTheServerAndWaitsWhileLoading() throws Exception {
        List<SmallVideoInfo> given = new ArrayList<>();
        given.add(info("v0", 10));
        given.add(info("v1", 11));
        given.add(new SmallVideoInfo("9", "", null, "v9", 19, 0f)); // no video: left out
        // The clicked v1 is the second of the given videos.
        open(info("v1", 11), given, "/TinyVideo/Queue/Default");
        // The scheme is navigated to as a URI, and the router maps that route to the default queue
        // repo service.
        assertEquals(Uri.parse("/TinyVideo/Queue/Default"), ARouter.getInstance().navigated.get(ARouter.getInstance().navigated.size() - 1));
        assertEquals(DefaultSmallVideoQueueRepoService.class, ARouter.getInstance().route("/TinyVideo/Queue/Default"));
        assertEquals("v1", page().getDescTextView().getText().toString());

        // The list reply is still held, so there is no next video yet: the slide is refused and
        // the loading toast shows.
        assertFalse(slider.slideTo(SlideDirection.Next));
        assertEquals("正在加载下一个，请稍后", ShadowToast.getTextOfLatestToast());

        // Releases the held reply, which carries v3 and v4.
        listReply.countDown();
        waitFor(() -> queue.getAdapter().canSlideTo(SlideDirection.Next));
        // After v1 come the served v3 and v4. The given list then wraps around to v0 and back to
        // v1, so the queue cycles.
        String[] order = {"v3", "v4", "v0", "v1"};
        for (String id : order) {
            assertTrue(slider.slideTo(SlideDirection.Next));
            assertEquals(id, page().getDescTextView().getText().toString());
        }
        // Sliding back from v1 lands on v0, the entry before it in the cycle.
        assertTrue(slider.slideTo(SlideDirection.Prev));
        assertEquals("v0", page().getDescTextView().getText().toString());
    }

    @Test
    public void aListReplyWithAnErrorCodeLeavesTheClickedVideoAlone() throws Exception {
        // An error code, set before the countdown so the handler sends it as soon as it is asked.
        list = "{\"code\":1,\"data\":[]}";
        listReply.countDown();
        // An empty given list with no scheme still makes the queue ask the server for more.
        open(info("v1", 11), new ArrayList<>(), null);
        waitFor(() -> asked.contains("/nav/singdance/shake"));
        // The error reply leaves no next video, and the toast says there is no more data.
        waitFor(() -> !queue.getAdapter().canSlideTo(SlideDirection.Next)
            && "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLongListIsCutAroundTheClickedVideoWithoutAsking() {
        List<SmallVideoInfo> given = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            given.add(info("v" + i, i));
        }
        open(given.get(30), given, null);
        assertEquals("v30", page().getDescTextView().getText().toString());
        assertTrue(slider.slideTo(SlideDirection.Next));
        assertEquals("v31", page().getDescTextView().getText().toString());
        assertFalse(asked.contains("/nav/singdance/shake"));
    }

    @Test
    public void aClosedQueueDropsTheListThatComesLate() throws Exception {
        // The presenter is closed while the request is held and then the reply is released. The
        // late reply must not add a next video.
        open(info("v1", 11), new ArrayList<>(), null);
        waitFor(() -> asked.contains("/nav/singdance/shake"));
        queue.onDestroy();
        listReply.countDown();
        Thread.sleep(300); // the late reply reaches the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(queue.getAdapter().canSlideTo(SlideDirection.Next));
    }

    /**
     * Releases the list up front, then opens v1 with v2 and v5 given after it, and returns v1's
     * page.
     */
    private SmallVideoPlayerFragment openThreeVideos() {
        listReply.countDown();
        List<SmallVideoInfo> given = new ArrayList<>();
        given.add(info("v1", 11));
        given.add(info("v2", 12));
        given.add(info("v5", 15));
        open(info("v1", 11), given, null);
        return page();
    }

    @Test
    public void thePlayerPageShowsTheVideosSnapshotAuthorAndLiveStatus() throws Exception {
        SmallVideoPlayerFragment page = openThreeVideos();
        // The loading view shows until the player reports that it is playing.
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        ImageView snapshot = page.getSnapshotImageView();
        SmallVideoPlayer player = page.getVideoPlayer();
        waitFor(() -> snapshot.getVisibility() == View.VISIBLE);
        // The snapshot takes the player's height, and its width is that height divided by 16/9.
        // For a player 1600 high, the width is round(900.0) = 900.
        assertEquals(player.getHeight(), snapshot.getLayoutParams().height); // a 16:9 portrait video fills the height
        assertEquals(Math.round(player.getHeight() / (16f / 9)), snapshot.getLayoutParams().width);
        waitFor(() -> asked.contains("/snap/v2")); // the next page's snapshot is loaded ahead

        // Author details for uid 11 fill in the anchor name. The live button stays gone until a
        // profile says that user is living.
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(11, user(11, "作者十一"), false, null));
        assertEquals("作者十一", ((TextView) page.getView().findViewById(R.id.tv_anchor_name)).getText().toString());
        TextView live = page.getLiveStatusBtn();
        assertEquals(View.GONE, live.getVisibility());
        EntUserInfo profile = new EntUserInfo();
        profile.uid = 11;
        profile.isLiving = 1;
        profile.topId = 300;
        profile.subId = 301;
        // isLiving 1 shows the button. A click joins channel 300/301, the profile's top and sub
        // ids, which the channel core records in its sent list.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(profile));
        assertEquals(View.VISIBLE, live.getVisibility());
        live.performClick();
        assertTrue(((ChannelLinkCore) ICoreManagerBase.getChannelLinkCore()).sent.contains("joinChannel 300 301  null"));
    }

    @Test
    public void thePlayerPlaysLoopsShowsProgressAndStopsWhenItsPageLeaves() throws Exception {
        SmallVideoPlayerFragment page = openThreeVideos();
        SmallVideoPlayer player = page.getVideoPlayer();
        // Opening the page sends a single play command with the URL, resId 1 and author 11.
        assertEquals(List.of("play http://vod/v1.mp4 1 11"), player.sent);
        waitFor(() -> page.getSnapshotImageView().getVisibility() == View.VISIBLE);
        // Playing hides the loading view at once. The snapshot is hidden by the time 500 ms of
        // looper time have passed.
        player.getPlayerCallback().onVideoPlaying();
        assertEquals(View.GONE, page.getLoadingView().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, page.getSnapshotImageView().getVisibility());
        // 50 out of 200 sets the bar to 25, a quarter of 100.
        player.getPlayerCallback().onProgressUpdate(200, 50);
        assertEquals(25, page.getSeekBar().getProgress());
        // Play end sends the same play command again, which is the loop. It also shows the loading
        // view and resets the bar to 0.
        player.getPlayerCallback().onPlayEnd();
        assertEquals("play http://vod/v1.mp4 1 11", player.sent.get(1));
        assertEquals(View.VISIBLE, page.getLoadingView().getVisibility());
        assertEquals(0, page.getSeekBar().getProgress());
        // Error code 3 gives the network-failure toast, while -1 gives the general
        // playback-failure toast.
        player.getPlayerCallback().onError(3);
        assertEquals("网络异常，播放失败!", ShadowToast.getTextOfLatestToast());
        player.getPlayerCallback().onError(-1);
        assertEquals("视频播放异常!", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the activity sends pause and resume to the player as its third and
        // fourth commands.
        controller.pause().resume();
        assertEquals(List.of("pause", "resume"), player.sent.subList(2, 4));

        // Leaving the page stops its player. The new page has its own player playing v2, and the
        // snapshot of the page after it, v5, is fetched ahead.
        assertTrue(slider.slideTo(SlideDirection.Next));
        assertEquals("stop", player.sent.get(4));
        SmallVideoPlayer next = page().getVideoPlayer();
        assertEquals(List.of("play http://vod/v2.mp4 2 12"), next.sent);
        waitFor(() -> asked.contains("/snap/v5"));
        player.getPlayerCallback().onProgressUpdate(200, 100); // the page left: its player's news is ignored
        assertEquals(0, page.getSeekBar().getProgress());

        // Destroying the activity pauses, stops and releases the shown player, and releases the
        // earlier one. controller is nulled so stop does not destroy the activity twice.
        controller.destroy();
        controller = null;
        assertEquals(List.of("play http://vod/v2.mp4 2 12", "pause", "stop", "release"), next.sent);
        assertEquals("release", player.sent.get(5));
    }

    @Test
    public void eachPageShowsItsOwnVideosSnapshotSizeAfterSlidesBothWays() throws Exception {
        // v2 is given 9f/16 as its last value, while v1 gets 0f from info.
        listReply.countDown();
        List<SmallVideoInfo> given = new ArrayList<>();
        given.add(info("v1", 11));
        given.add(new SmallVideoInfo("2", "http://vod/v2.mp4", host() + "/snap/v2", "v2", 12, 9f / 16)); // landscape
        open(given.get(0), given, null);
        waitFor(() -> queue.getAdapter().canSlideTo(SlideDirection.Next));
        SlideDirection[] slides = {SlideDirection.Next, SlideDirection.Next, SlideDirection.Prev, SlideDirection.Prev};
        // The <= bound makes five checks for four slides, with the last check after the final
        // slide. v2's page expects a height-to-width ratio of 9/16, and every other page expects
        // 16/9, within 0.02.
        for (int i = 0; i <= slides.length; i++) {
            SmallVideoPlayerFragment page = page();
            ViewGroup.LayoutParams size = page.getSnapshotImageView().getLayoutParams();
            float ratio = "v2".equals(page.getDescTextView().getText().toString()) ? 9f / 16 : 16f / 9;
            assertEquals(ratio, (float) size.height / size.width, 0.02f);
            if (i < slides.length) {
                assertTrue(slider.slideTo(slides[i]));
            }
        }
    }

    /**
     * Minimal user details: only the uid and the nick name are set.
     */
    private static UserInfo user(long uid, String nick) {
        UserInfo info = new UserInfo();
        info.userId = uid;
        info.nickName = nick;
        return info;
    }
}
