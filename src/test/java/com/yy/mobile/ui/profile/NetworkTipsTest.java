/*
 * Robolectric tests for the room's network-loss tips and its paused-preview tip, driven by media
 * events posted on RxBus. The main looper's clock is advanced with idleFor to check how long each
 * tip stays. Setup registers a "Live" plugin bus, only when none exists yet, because the
 * play-delay event arrives there. close clears the clear-screen and paused states before
 * destroying the room, so neither state carries into the next test.
 */
package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onAnchorStopLiveBroad_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.yylive.media.event.MetaDataChangeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoPlayDelayInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewLossNotifyInfoEventArgs;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** The entertainment room's network-loss and paused-preview tips, from the media service's events. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTipsTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private View icon;
    private TextView text;

    @Before
    public void openRoom() {
        TemplateRoomTest.startPlugin();
        // The bus is registered once per process and then reused, because a second registration
        // would replace the bus the room already listens on.
        if (EventApi.getPluginBus("Live") == null) {
            EventApi.registerPluginBus("Live", new RxBus("Live")); // the host's live plug-in bus
        }
        controller = TemplateRoomTest.open("16777217", 60, 61);
        room = controller.get();
        icon = room.findViewById(R.id.basic_live_leak_network_icon);
        // The anchor-loss icon and its text, which the tests show and hide together.
        text = room.findViewById(R.id.live_leak_network_text_tips);
    }

    @After
    public void close() {
        ((ITouchCore) ICoreManagerBase.getCore(ITouchCore.class)).setClearScreenSate(false);
        // The paused state is cleared while the room still exists, so no paused tip is left
        // waiting.
        RxBus.getDefault().post(new MetaDataChangeEventArgs(false));
        controller.destroy();
    }

    /**
     * The loss map has a single entry, whose value tells whose network dropped: 1 shows the
     * anchor's icon and text, and 2 shows the viewer's own popup.
     */
    private static void lost(int who) {
        RxBus.getDefault().post(new VideoViewLossNotifyInfoEventArgs(Collections.singletonMap(1, who)));
    }

    private static void idle(long ms) {
        // Posts on the main looper that fall due within the given time run here, which is how the
        // tips' 3-second and 1-second hide delays are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void anchorLossShowsTheIconAndTextForThreeSecondsTheViewersOwnLossAPopup() {
        lost(1);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals("主播网络不稳定，正在努力恢复", text.getText().toString());
        idle(3000);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.GONE, text.getVisibility());

        lost(2);
        assertTrue(popup().isShowing());
        assertEquals("您的网络不稳定，请检查网络", ((TextView) popup().getContentView()).getText().toString());
        idle(3000);
        assertFalse(popup().isShowing());
    }

    @Test
    public void theTipsShowThreeTimesASessionNeitherInClearScreenNorWhileTheAnchorPausedAndATapShowsTheText() {
        RxBus.getDefault().post(new MetaDataChangeEventArgs(true));
        lost(1);
        assertEquals(View.GONE, icon.getVisibility());
        RxBus.getDefault().post(new MetaDataChangeEventArgs(false));
        ((ITouchCore) ICoreManagerBase.getCore(ITouchCore.class)).setClearScreenSate(true);
        lost(1);
        assertEquals(View.GONE, icon.getVisibility());
        ((ITouchCore) ICoreManagerBase.getCore(ITouchCore.class)).setClearScreenSate(false);

        lost(1);
        idle(3000);
        lost(2);
        PopupWindow second = popup();
        lost(1);
        idle(3000);
        icon.performClick();
        assertEquals(View.VISIBLE, text.getVisibility());
        idle(1000);
        assertEquals(View.GONE, text.getVisibility());

        lost(1);
        lost(2);
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(second, popup());
    }

    @Test
    public void thePausedTipFollowsThePlayDelayAndGoesOnStopLiveAndOnLeave() {
        TextView tip = room.findViewById(R.id.tv_live_anchor_network_tips);
        ((RxBus) EventApi.getPluginBus("Live")).post(new VideoPlayDelayInfoEventArgs(2000));
        RxBus.getDefault().post(new MetaDataChangeEventArgs(true));
        idle(1900);
        assertEquals(View.GONE, tip.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("主播暂停了画面，请稍候", tip.getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_live_anchor_network_icon).getVisibility());

        RxBus.getDefault().post(new IMobileLiveClient_onAnchorStopLiveBroad_EventArgs());
        assertEquals(View.GONE, tip.getVisibility());

        RxBus.getDefault().post(new MetaDataChangeEventArgs(true));
        // The pause is given its full delay before leaving the channel, and leaving must then
        // leave the tip hidden.
        idle(2000);
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo("16777217", 60, 61)));
        assertEquals(View.GONE, tip.getVisibility());
    }
}
