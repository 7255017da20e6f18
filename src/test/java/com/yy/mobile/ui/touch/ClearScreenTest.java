/*
 * Checks the room's clear-screen behaviour. A horizontal swipe on the swipe layer slides the
 * content out and brings in the restore and leave buttons. A vertical swipe shows the
 * channel-change mask, and a host event clears the screen directly. openRoom starts the plugin,
 * opens channel 50/51 and idles the main looper for 2 s so the views have sizes before any touch.
 * drag sends a down, four moves and an optional up straight to the swipe view, and cleared() reads
 * ITouchCore's state.
 */
package com.yy.mobile.ui.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.audience.uicore.IMicAudienceCore;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The swipe layer and the basic-function buttons of the entertainment room: clearing and restoring the screen. */
@RunWith(RobolectricTestRunner.class)
public class ClearScreenTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private View swipe;
    private View content;
    private ImageView restore;
    private ImageView leave;

    @Before
    public void openRoom() {
        TemplateRoomTest.startPlugin();
        controller = TemplateRoomTest.open("16777217", 50, 51);
        room = controller.get();
        // Two seconds of looper time let start-up posts and layout finish; the tests rely on
        // swipe.getWidth() being set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        swipe = room.findViewById(R.id.swipe_loading);
        content = room.findViewById(R.id.channel_content);
        restore = room.findViewById(R.id.img_show_screen_elements);
        leave = room.findViewById(R.id.img_leave_channel);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Each event is stamped with the current uptime, which moves on only when the looper is
        // idled for a duration.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A finger from (fromX, fromY) by (dx, dy), in steps; lifted when asked. */
    private void drag(float fromX, float fromY, float dx, float dy, boolean lift) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= 4; i++) {
            // The moves are four equal steps. For example, dx = -200 from x = 300 moves to 250,
            // 200, 150 and 100.
            touch(MotionEvent.ACTION_MOVE, fromX + dx * i / 4, fromY + dy * i / 4);
            // About one frame passes between moves, so time-based tracking sees the finger move
            // over time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        if (lift) {
            touch(MotionEvent.ACTION_UP, fromX + dx, fromY + dy);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean cleared() {
        return ((ITouchCore) ICoreManagerBase.getCore(ITouchCore.class)).getClearScreenSate();
    }

    @Test
    public void inClearScreenTheRestoreButtonBringsTheScreenBackAndTheLeaveButtonAsksToLeave() {
        assertEquals(View.GONE, restore.getVisibility());
        // Lifting after a 200 px drag to the left leaves the screen cleared, with both buttons
        // shown.
        drag(300, 200, -200, 0, true);
        assertEquals(View.VISIBLE, restore.getVisibility());
        assertEquals(View.VISIBLE, leave.getVisibility());

        int asked = RecordedCalls.of(IMicAudienceCore.class, "preLeaveChannel").size();
        leave.performClick();
        assertEquals(asked + 1, RecordedCalls.of(IMicAudienceCore.class, "preLeaveChannel").size());

        int shown = RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic_Channel").size();
        restore.performClick();
        // Indexes 1 and 2 of the arguments are the event id and label of the restore statistic,
        // taken from the first call made after the tap.
        assertEquals("[51001, 0058]", RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic_Channel")
            .get(shown).args.subList(1, 3).toString());
        assertFalse(cleared());
        assertEquals(0f, content.getTranslationX(), 0);
        assertEquals(View.GONE, restore.getVisibility());
        assertEquals(View.GONE, leave.getVisibility());
    }

    @Test
    public void swipingLeftMovesTheContentOutAndFadesTheButtonsInSwipingBackRestoresIt() {
        int width = swipe.getWidth();
        // With the finger held at half the width, the content follows it to -width/2, and the
        // restore icon's alpha is about 255/2 = 127.
        drag(300, 200, -width / 2f, 0, false);
        assertEquals(-width / 2f, content.getTranslationX(), 1);
        assertEquals(127, restore.getImageAlpha(), 2);
        // Lifting past half completes the clear: the content sits at -width and the buttons are
        // fully opaque.
        touch(MotionEvent.ACTION_UP, 300 - width / 2f, 200);
        assertTrue(cleared());
        assertEquals(-width, content.getTranslationX(), 0);
        assertEquals(255, leave.getImageAlpha());

        // From the cleared state, a drag of a third of the width to the right puts the content at
        // -2/3 width, and the alpha is about 255 × 2/3 = 170.
        drag(20, 200, width / 3f, 0, false);
        assertEquals(-width * 2 / 3f, content.getTranslationX(), 1);
        assertEquals(170, restore.getImageAlpha(), 2);
        // Lifting there restores the screen and hides the restore button.
        touch(MotionEvent.ACTION_UP, 20 + width / 3f, 200);
        assertFalse(cleared());
        assertEquals(0f, content.getTranslationX(), 0);
        assertEquals(View.GONE, restore.getVisibility());
    }

    @Test
    public void aVerticalSwipeShowsTheChannelMaskWithItsHintUntilTheSwipeEnds() {
        drag(150, 300, 0, -200, false);
        View mask = room.findViewById(R.id.view_change_channel_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals(View.VISIBLE, mask.findViewById(R.id.iv_hint_top).getVisibility());
        assertEquals(View.INVISIBLE, mask.findViewById(R.id.iv_hint_bottom).getVisibility());
        // The mask starts a full height down and moves up by the finger's 200 px.
        assertEquals(mask.getHeight() - 200, mask.getTranslationY(), 1);

        touch(MotionEvent.ACTION_UP, 150, 100);
        assertEquals(View.INVISIBLE, mask.getVisibility());
        assertFalse(cleared());
    }

    @Test
    public void aShortSwipeGoesBackAndLandscapeTakesNoVerticalSwipe() {
        // A 40 px drag is too short, so on lift the content goes back to 0 and nothing is cleared.
        drag(300, 200, -40, 0, true);
        assertFalse(cleared());
        assertEquals(0f, content.getTranslationX(), 0);

        Configuration landscape = new Configuration(room.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        drag(150, 300, 0, -200, true);
        // After the configuration changes to landscape, the room has no mask view at all.
        assertEquals(null, room.findViewById(R.id.view_change_channel_mask));
    }

    @Test
    public void theHostHidingTheScreenElementsClearsTheScreen() {
        // The host event alone reaches the same end state as a completed swipe.
        RxBus.getDefault().post(new IBasicFunctionClient_onHideScreenElementsView_EventArgs());
        assertTrue(cleared());
        assertEquals(-swipe.getWidth(), content.getTranslationX(), 0);
        assertEquals(View.VISIBLE, restore.getVisibility());
    }
}
