/*
 * Opens a template room for channel 16777217 with anchor 302 at the top of the mic queue and a
 * signed-out viewer, then has LoginFollowGuideManager show its bar. The bar is the view of the
 * fragment found under FollowGuideComponent.TAG once the main looper has run. A tap while signed
 * out asks the host for a login dialog; once signed in, a tap subscribes to the anchor and sends
 * statistics. A successful result for that anchor hides the bar, and the second test covers which
 * other results and events leave it or hide it.
 */
package com.yy.mobile.ui.basefunction.followguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;
import com.yymobile.core.subscribe.ISubscribeCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

/** The follow bar that LoginFollowGuideManager shows in the room, for top-mic anchor 302. */
@RunWith(RobolectricTestRunner.class)
public class FollowGuideComponentTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private View bar;

    @Before
    public void showTheBarInTheRoom() {
        TemplateRoomTest.startPlugin();
        // Calls are cleared after the plug-in start so the login-dialog and subscribe lookups see
        // only this test's calls.
        RecordedCalls.clear();
        LoginUtil.isLogined();
        // The logout event leaves the viewer signed out, so the first tap goes to login instead of
        // subscribing.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        // Moving the mic-queue top from 0 to 302 makes 302 the anchor the bar follows; closeRoom
        // moves it back to 0.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 302, true));
        controller = TemplateRoomTest.open("16777217", 92, 93);
        room = controller.get();
        LoginFollowGuideManager.instance().showFollowGuide(room, 1);
        // Idling lets the fragment transaction finish so the bar's fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        bar = room.getSupportFragmentManager().findFragmentByTag(FollowGuideComponent.TAG).getView();
    }

    @After
    public void closeRoom() {
        controller.destroy();
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(302, 0, true));
    }

    /**
     * Runs the main looper after posting so that handlers which hop to the main thread have run
     * before the assertions.
     */
    private void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapAsksForLoginThenFollowsTheAnchorAndTheResultHidesTheBar() {
        bar.performClick();
        // The login dialog is asked for with the room as its first argument, and no subscribe
        // happens yet.
        assertSame(room, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").get(0).args.get(0));
        assertTrue(RecordedCalls.of(ISubscribeCore.class, "subscribe").isEmpty());

        post(new IAuthClient_onLoginSucceed_EventArgs(900));
        bar.performClick();
        // After the login-success event a tap subscribes to anchor 302 as a long. The second
        // arguments of the sendEventStatistic calls, taken in order across both taps, read 0008,
        // 0008, 0009.
        assertEquals(302L, RecordedCalls.of(ISubscribeCore.class, "subscribe").get(0).args.get(0));
        assertEquals("[0008, 0008, 0009]", RecordedCalls.of(IHiidoStatisticNewCore.class, "sendEventStatistic").stream()
            .map(c -> c.args.get(1)).collect(Collectors.toList()).toString());

        // A successful result for 302 hides the bar and shows a toast.
        post(new ISubscribeClient_onSubscribeResult_EventArgs(302, true, null));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBarStaysOnAnotherAnchorsResultOrAFailedFollowAndHidesOnLeaving() {
        // A success for anchor 303 and a failure for 302 both leave the bar visible; leaving the
        // room's channel hides it.
        post(new ISubscribeClient_onSubscribeResult_EventArgs(303, true, null));
        assertEquals(View.VISIBLE, bar.getVisibility());
        post(new ISubscribeClient_onSubscribeResult_EventArgs(302, false, "failed"));
        assertEquals(View.VISIBLE, bar.getVisibility());

        post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo("16777217", 92, 93)));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
