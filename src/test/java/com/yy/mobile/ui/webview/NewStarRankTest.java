/*
 * Checks the top-left new-star rank in a Robolectric room that has joined sid 52, lid 62 with uid
 * 77 on the top mic, after the add-component event for LeftTopWebViewModule. A stub
 * WebViewFragmentApi records each page address and page listener the module asks for. The tests
 * can then read the built address and fire onPageFinished by hand. Cores swapped in openRoom or in
 * a test are put back in closeRoom, so later tests see the original ones.
 */
package com.yy.mobile.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.duowan.mobile.entlive.events.ILiveComponentClient_onAddComponent_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The new-star rank at the room's top left, once the host added LeftTopWebViewModule; the host makes its web page. */
@RunWith(RobolectricTestRunner.class)
public class NewStarRankTest {
    /**
     * Base address the module is expected to request; the tests append the anchor uid, lid and sid
     * to it as query parameters.
     */
    private static final String PAGE = "https://activity.example/egg/index?id=416&env=online&yy=1";
    /**
     * Core registered before the test, kept so closeRoom can reinstate it after openRoom swaps in
     * the recording stub; official does the same for the official-program core.
     */
    private final WebViewFragmentApi recorder = ICoreManagerBase.getCore(WebViewFragmentApi.class);
    private final IChannelOfficialInfoCore official = ICoreManagerBase.getCore(IChannelOfficialInfoCore.class);
    /**
     * Filled by the stub in call order: pages.get(i) is the address of the i-th requested page and
     * listeners.get(i) the listener passed with it.
     */
    private final List<String> pages = new ArrayList<>();
    private final List<IWebViewEventListener> listeners = new ArrayList<>();
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;

    @Before
    public void openRoom() {
        // Computation-scheduler work lands on a fresh TestScheduler that is never advanced, so it
        // stays pending for the whole test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        // Records the address and listener and returns an empty BaseLinkFragment, so no real page
        // loads and the test decides when the page counts as finished.
        ICoreManagerBase.registerCore(WebViewFragmentApi.class, (url, jsSupported, listener, pullRefresh) -> {
            pages.add(url);
            listeners.add(listener);
            return new BaseLinkFragment<>();
        });
        TemplateRoomTest.startPlugin();
        controller = TemplateRoomTest.open("16777217", 52, 62);
        room = controller.get();
        // Joining sid 52, lid 62 and then putting uid 77 on the top mic supply the values that end
        // up as zuid=77, lid=62 and sid=52 in the page address.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 52, 62)));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 77, true));
    }

    @After
    public void closeRoom() {
        controller.destroy();
        ICoreManagerBase.registerCore(WebViewFragmentApi.class, recorder);
        ICoreManagerBase.registerCore(IChannelOfficialInfoCore.class, official);
        RxJavaPlugins.reset();
    }

    private void addTheRank() {
        // The event is keyed by the room's hashCode; idling the main looper runs the queued work
        // that adds the rank fragment.
        RxBus.getDefault().post(new ILiveComponentClient_onAddComponent_EventArgs(room.hashCode(), "LeftTopWebViewModule"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        return room.getSupportFragmentManager().findFragmentById(R.id.newstarrank_webview_id);
    }

    private int shown() {
        return room.findViewById(R.id.newstarrank_webview_id).getVisibility();
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRankShowsTheAnchorsPageOfTheChannelOnceItHasLoaded() {
        addTheRank();
        // Worked case: PAGE plus zuid=77 from the mic queue, then lid=62 and sid=52 from the
        // joined channel.
        assertEquals(PAGE + "&zuid=77&lid=62&sid=52", pages.get(0));
        assertTrue(page() instanceof BaseLinkFragment);
        // The container stays INVISIBLE until the recorded listener reports onPageFinished for
        // that address.
        assertEquals(View.INVISIBLE, shown());
        listeners.get(0).onPageFinished(null, pages.get(0));
        assertEquals(View.VISIBLE, shown());
    }

    @Test
    public void anOfficialChannelHasNoRank() {
        ICoreManagerBase.registerCore(IChannelOfficialInfoCore.class, new IChannelOfficialInfoCore() {
            @Override
            public OfficialInfo getOfficialProgramInfo(long topSid) {
                return null;
            }

            @Override
            public boolean isOfficialProgram(long topSid) {
                // Only top channel 52, the one this room joined, counts as an official program, so
                // the module asks for no page at all.
                return topSid == 52;
            }
        });
        addTheRank();
        assertTrue(pages.isEmpty());
        assertNull(page());
    }

    @Test
    public void aNewTopMicReloadsTheRankAndLeavingTheChannelRemovesIt() {
        addTheRank();
        Fragment first = page();
        listeners.get(0).onPageFinished(null, pages.get(0));
        // Posting 77 again as the top mic neither requests a new page nor hides the loaded one.
        post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(77, 77, true));
        assertEquals(1, pages.size());
        assertEquals(View.VISIBLE, shown());

        // A different top mic, 88, requests a second address with zuid=88, hides the container
        // until that page finishes and puts a new fragment in place of the first.
        post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(77, 88, true));
        assertEquals(PAGE + "&zuid=88&lid=62&sid=52", pages.get(1));
        assertEquals(View.INVISIBLE, shown());
        assertNotSame(first, page());

        // Leaving the channel removes the rank fragment altogether.
        post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo("16777217", 52, 62)));
        assertNull(page());
    }

    @Test
    public void theRankHidesInLandscape() {
        addTheRank();
        Configuration c = new Configuration(room.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape sets the container GONE; back in portrait it is VISIBLE again, even though no
        // onPageFinished call is made in this test.
        room.onConfigurationChanged(c);
        assertEquals(View.GONE, shown());
        c.orientation = Configuration.ORIENTATION_PORTRAIT;
        room.onConfigurationChanged(c);
        assertEquals(View.VISIBLE, shown());
    }
}
