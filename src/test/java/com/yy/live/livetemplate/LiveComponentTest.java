/*
 * Drives a LiveTemplateActivity under Robolectric to check the room's module group. The noble seat
 * and rich-top modules appear only after a delay, follow orientation and the activity lifecycle,
 * and can be added, removed or hidden by name through RxBus events that carry the activity's hash
 * code. Other tests check the recorded setMicCardUrl calls on IMediaVideoBasicCore and the dialog
 * shown when the gift target changes. Each test opens the same channel with RxJava computation
 * timers routed to a TestScheduler and io work routed to the trampoline, so after() moves virtual
 * time and then drains the main looper.
 */
package com.yy.live.livetemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ILiveComponentClient_onAddComponent_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onRemoveComponent_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onSetComponentVisibility_EventArgs;
import com.duowan.mobile.entlive.events.IMicCardClient_onQueryMicCard_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.SendGiftMicChangeEventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

/** LiveComponent's module group in the entertainment room: ELModulesManager loads and drives the modules. */
@RunWith(RobolectricTestRunner.class)
public class LiveComponentTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;

    /**
     * Virtual clock for computation-scheduler timers; time moves only through after().
     */
    private final TestScheduler timers = new TestScheduler();

    @Before
    public void openRoom() {
        // Set before the room opens, so timers scheduled during creation already use the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        // Trampoline runs io work at once on the calling thread, so its results are in place when
        // the triggering call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TemplateRoomTest.startPlugin();
        // Clears calls recorded by earlier tests, so the mic-card counts start from this room's
        // creation.
        RecordedCalls.clear();
        controller = TemplateRoomTest.open("16777217", 50, 60);
        room = controller.get();
        // The join event carries the same channel ids that the room was opened with.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 50, 60)));
    }

    @After
    public void closeRoom() {
        // A test may already have destroyed the room through the controller; this skips a second
        // destroy.
        if (!room.isDestroyed()) {
            controller.destroy();
        }
        // Restores the default schedulers so later test classes do not inherit the TestScheduler.
        RxJavaPlugins.reset();
    }

    /**
     * Advances virtual time by millis, then runs the main-looper work that the fired timers
     * posted.
     */
    private void after(long millis) {
        timers.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The noble seat, which NobleSeatModule's controller puts on the room's content. */
    private static View nobleSeat(LiveTemplateActivity room) {
        // Searches only the direct children of the content frame for a TextView whose text equals
        // the noble_seat string; returns null when none matches.
        ViewGroup content = room.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v instanceof TextView && room.getString(R.string.noble_seat).equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private View richTop() {
        // Returns the first child of the first child of live_module_layer, or null while that
        // inner group is still empty.
        ViewGroup top = (ViewGroup) ((ViewGroup) room.findViewById(R.id.live_module_layer)).getChildAt(0);
        return top.getChildCount() == 0 ? null : top.getChildAt(0);
    }

    private void rotate(boolean landscape) {
        // Copies the current configuration, changes only the orientation, and calls
        // onConfigurationChanged directly without recreating the activity.
        Configuration c = new Configuration(room.getResources().getConfiguration());
        c.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        room.onConfigurationChanged(c);
    }

    @Test
    public void theDefaultModuleGroupLoadsAfterItsDelay() {
        // At 499 ms, one short of the load delay, neither module is shown; the extra 1 ms reaches
        // 500 and loads both.
        after(499);
        assertNull(nobleSeat(room));
        assertNull(richTop());

        after(1);
        assertNotNull(nobleSeat(room));
        assertTrue(richTop() instanceof ListView);
    }

    @Test
    public void theModulesFollowOrientationResumePauseSaveAndDispose() {
        after(500);
        View seat = nobleSeat(room);
        View richTop = richTop();
        assertEquals(View.VISIBLE, seat.getVisibility());

        // Landscape hides both modules with GONE; a pause and resume while landscape keeps the
        // seat hidden; portrait shows both again.
        rotate(true);
        assertEquals(View.GONE, seat.getVisibility());
        assertEquals(View.GONE, richTop.getVisibility());
        controller.pause().resume();
        assertEquals(View.GONE, seat.getVisibility());
        rotate(false);
        assertEquals(View.VISIBLE, seat.getVisibility());
        assertEquals(View.VISIBLE, richTop.getVisibility());

        // Running save, pause, stop and destroy in turn detaches both module views from their
        // parents.
        controller.saveInstanceState(new Bundle()).pause().stop().destroy();
        assertNull(seat.getParent());
        assertNull(richTop.getParent());
    }

    @Test
    public void theHostAddsRemovesAndHidesModulesByNameForItsActivityOnly() {
        after(500);
        // Events are matched on the activity's hashCode; an event whose context differs by one
        // must leave the module in place.
        int context = room.hashCode();
        RxBus.getDefault().post(new ILiveComponentClient_onRemoveComponent_EventArgs(context + 1, "NobleSeatModule"));
        assertNotNull(nobleSeat(room));

        RxBus.getDefault().post(new ILiveComponentClient_onRemoveComponent_EventArgs(context, "NobleSeatModule"));
        assertNull(nobleSeat(room));
        RxBus.getDefault().post(new ILiveComponentClient_onAddComponent_EventArgs(context, "NobleSeatModule"));
        assertEquals(View.VISIBLE, nobleSeat(room).getVisibility());

        View richTop = richTop();
        RxBus.getDefault().post(new ILiveComponentClient_onSetComponentVisibility_EventArgs(context + 1, "RichTopModule", 2));
        assertEquals(View.VISIBLE, richTop.getVisibility());
        // Visibility states map 1 to INVISIBLE, 2 to GONE and 0 to VISIBLE, checked in that order
        // so each step changes the previous state.
        int[] states = {1, 2, 0};
        int[] shown = {View.INVISIBLE, View.GONE, View.VISIBLE};
        for (int i = 0; i < states.length; i++) {
            RxBus.getDefault().post(new ILiveComponentClient_onSetComponentVisibility_EventArgs(context, "RichTopModule", states[i]));
            assertEquals(shown[i], richTop.getVisibility());
        }
    }

    @Test
    public void theMicCardUrlGoesToTheVideoOnCreateAndOnEachQueryWhileInTheChannel() {
        // Opening and joining the room alone records one setMicCardUrl call; each query while in
        // the channel adds one more.
        assertEquals(1, RecordedCalls.of(IMediaVideoBasicCore.class, "setMicCardUrl").size());

        PluginBus.INSTANCE.get().post(new IMicCardClient_onQueryMicCard_EventArgs());
        assertEquals(2, RecordedCalls.of(IMediaVideoBasicCore.class, "setMicCardUrl").size());

        // After leaving the channel, a query no longer reaches the video, so the count stays at 2.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo("16777217", 50, 60)));
        PluginBus.INSTANCE.get().post(new IMicCardClient_onQueryMicCard_EventArgs());
        assertEquals(2, RecordedCalls.of(IMediaVideoBasicCore.class, "setMicCardUrl").size());
    }

    @Test
    public void aChangedGiftTargetIsToldInAnOkDialog() {
        // The event alone opens an AlertDialog with a fixed message; pressing the positive button
        // and draining the looper dismisses it.
        PluginBus.INSTANCE.get().post(new SendGiftMicChangeEventArgs());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("送礼对象发生改变，请确认\n是否为当前用户送礼",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
