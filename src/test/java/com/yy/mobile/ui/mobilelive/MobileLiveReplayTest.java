/*
 * Exercises the replay screen from the host's replay command through playback, control,
 * orientation and close. open() sends the command through the plugin entry point from a bare host
 * activity and builds the replay activity from the intent that host started. answer() posts the
 * replay service's reply with one video, which creates the video fragment and its player. The
 * player keeps a sent list of its commands, so the tests read what it was told to do. Each screen
 * is kept in controller so close can destroy it if a test left it open.
 */
package com.yy.mobile.ui.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onQueryReplayInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_VideoAreaClick_EventArgs;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.TestObserver;

/**
 * The replay screen as the host's replay command opens it: the replay service's answer puts the replay's video in
 * the player, and the replay container holds the replay control.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLiveReplayTest {
    private ActivityController<MobileLiveReplayActivity> controller;

    /** The replay screen that the host's replay command opens for a replay of an anchor; it asks for the replay. */
    public static ActivityController<MobileLiveReplayActivity> open(String replayId, long anchorUid) {
        // mainEntry starts the replay activity from this host, and the started intent is read back
        // from the host's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent command = new Intent("START_ACTION_REPLAY").putExtra("KEY", "MOBILE_LIVE_REPLAY_WITH_TYPE")
            .putExtra("replayId", replayId).putExtra("uid", anchorUid);
        PluginEntryPoint.INSTANCE.mainEntry(command, host, null);
        Intent replay = shadowOf(host).getNextStartedActivity();
        // setup() runs the activity through create, start and resume, which sends the replay
        // query.
        return Robolectric.buildActivity(MobileLiveReplayActivity.class, replay).setup();
    }

    /** The replay service answers a replay query with one video. */
    private static void answer(String replayId, String url) {
        List<Map<String, String>> videos = new ArrayList<>();
        videos.add(Collections.singletonMap("url", url));
        RxBus.getDefault().post(new IMobileLiveReplayClient_onQueryReplayInfo_EventArgs(replayId, videos, "c", "p1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SmallVideoPlayer player(MobileLiveReplayActivity screen) {
        // Null until a matching answer arrives, since the video fragment is only created then.
        return ((ReplayVideoFragment) screen.getReplayVideoComponentProxy()).mSmallVideoPlayer;
    }

    private static String last(List<String> sent) {
        return sent.get(sent.size() - 1);
    }

    private MobileLiveReplayActivity screen(String replayId) {
        // Anchor uid 5 for every screen built here.
        controller = open(replayId, 5);
        return controller.get();
    }

    private MobileLiveReplayActivity playing(String replayId) {
        screen(replayId);
        answer(replayId, "http://v/" + replayId);
        return controller.get();
    }

    @After
    public void close() {
        // The close test destroys its screen itself, so the screen is only destroyed here if it is
        // still alive.
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    @Test
    public void theReplayAskedForPlaysInThePlayerBesideItsControl() {
        MobileLiveReplayActivity screen = screen("r10");
        List<RecordedCalls.Call> asked = RecordedCalls.of(IMobileLiveReplayCore.class, "queryReplayInfo");
        assertEquals("r10", asked.get(asked.size() - 1).args.get(0));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.replay_control_component)
            instanceof ReplayControlFragment);

        answer("r11", "http://v/r11");
        // An answer for another replay id is ignored and no video fragment appears.
        assertNull(screen.getReplayVideoComponentProxy());

        answer("r10", "http://v/r10");
        SmallVideoPlayer player = player(screen);
        // The player gets the url followed by 0 and 0. The loading view stays up until the player
        // reports that it is playing.
        assertTrue(player.sent.contains("play http://v/r10 0 0"));
        View loading = screen.findViewById(R.id.loading_container);
        assertEquals(View.VISIBLE, loading.getVisibility());
        player.getPlayerCallback().onVideoPlaying();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void theControlPausesResumesAndSeeksThroughTheVideo() {
        MobileLiveReplayActivity screen = screen("r12");
        // A tap before the answer finds no player; after the answer the taps still begin with
        // pause, then resume.
        screen.findViewById(R.id.replay_play_pause).performClick();
        answer("r12", "http://v/r12");
        SmallVideoPlayer player = player(screen);

        screen.findViewById(R.id.replay_play_pause).performClick();
        assertEquals("pause", last(player.sent));
        screen.findViewById(R.id.replay_play_pause).performClick();
        assertEquals("resume", last(player.sent));

        // The first value, 60000, is the total, so releasing the bar at 50 seeks to 30000 ms, half
        // of it.
        player.getPlayerCallback().onProgressUpdate(60000, 1000);
        SeekBar seekBar = screen.findViewById(R.id.replay_seek_bar);
        seekBar.setProgress(50);
        // setProgress alone does not end a touch, so the listener's stop callback is called by
        // hand to trigger the seek.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("seek 30000", last(player.sent));
    }

    @Test
    public void theVideoFitsTheOrientation() {
        View videoRoot = playing("r13").findViewById(R.id.video_root);
        View videoArea = controller.get().findViewById(R.id.replay_video_root);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoRoot.getLayoutParams();
        // In portrait the video sits below a top margin at 16:9; for example, 1080 wide gives 607
        // high by integer division.
        assertTrue(lp.topMargin > 0);
        assertEquals(lp.width * 9 / 16, lp.height);
        int portraitBackground = ((ColorDrawable) videoArea.getBackground()).getColor();

        // The qualifier and a configuration change together move the screen to landscape. There
        // the video is centred with no margin and the area's colour changes.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        controller.configurationChange(landscape);
        lp = (RelativeLayout.LayoutParams) videoRoot.getLayoutParams();
        assertEquals(0, lp.topMargin);
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertTrue(portraitBackground != ((ColorDrawable) videoArea.getBackground()).getColor());
    }

    @Test
    public void aTapOnTheVideoIsPostedOnThePluginBus() {
        // Subscribed before the tap, so the single click event is caught.
        TestObserver<ReplayVideoFragment_VideoAreaClick_EventArgs> clicks =
            PluginBus.INSTANCE.get().register(ReplayVideoFragment_VideoAreaClick_EventArgs.class).test();
        playing("r14").findViewById(R.id.replay_video_root).performClick();
        clicks.assertValueCount(1);
        // Disposed so the observer does not stay on the shared bus.
        clicks.dispose();
    }

    @Test
    public void aPlayerErrorIsToldAndTheScreenClosesAfterIt() {
        MobileLiveReplayActivity screen = playing("r15");
        // An error shows a toast at once, but the screen only finishes after the looper has run
        // for 800 ms.
        player(screen).getPlayerCallback().onError(3);
        assertEquals("回放播放失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closingTheScreenClearsTheReplayCoreAndReleasesThePlayer() {
        SmallVideoPlayer player = player(playing("r16"));
        int cleared = RecordedCalls.of(IMobileLiveReplayCore.class, "clear").size();
        // Walking the lifecycle down to destroy clears the replay core once more and leaves
        // release as the player's last command.
        controller.pause().stop().destroy();
        assertEquals(cleared + 1, RecordedCalls.of(IMobileLiveReplayCore.class, "clear").size());
        assertEquals("release", last(player.sent));
    }
}
