/*
 * Drives the sport-guess controller with RxBus events and checks, in order, every call it makes on
 * a recording guess view. A channel join makes the controller send a white-list query through the
 * entertainment core. Only a listed answer leads to an entrance query, and the entrance answer
 * decides whether tips, results and pushed guess views appear. Delays run on a TestScheduler
 * installed as the computation scheduler, so time moves only through after(). Every post idles the
 * main looper, so main-thread work has finished before the asserts run.
 */
package com.yy.mobile.ui.guess.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.guess.ILiveGuessView;
import com.yy.mobile.ui.webview.event.WebViewPopupComponentDismissEvent;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.ent.EntCore;
import com.yymobile.core.guess.protocol.LiveGuessProtocols;
import com.yymobile.core.h5push.H5PushRsp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The sport guess of the entertainment room, driving the guess view that its caller hands in. */
@RunWith(RobolectricTestRunner.class)
public class EntertaimentSportGuessControllerTest {
    private final TestScheduler timers = new TestScheduler();
    /**
     * Log of view calls in call order; tests compare it whole or read its last entry.
     */
    private final List<String> shown = new ArrayList<>();
    private final EntertaimentSportGuessController guess = new EntertaimentSportGuessController();
    /**
     * Its sent list keeps every request the controller sends and is never cleared here, so the
     * helpers read its last entry and its size rather than fixed indexes.
     */
    private final EntCore ent = (EntCore) ICoreManagerBase.getEntCore();

    private final ILiveGuessView view = new ILiveGuessView() {
        @Override
        public void showGuessView() {
            shown.add("view");
        }

        @Override
        public void hideGuessView() {
            shown.add("hide view");
        }

        @Override
        public void showGuessTips() {
            shown.add("tips");
        }

        @Override
        public void hideGuessTips() {
            shown.add("hide tips");
        }

        @Override
        public void showGuessResult(Object result) {
            // Casts to SportGuessResult, so the tests only post results of that type.
            shown.add("result " + ((LiveGuessProtocols.SportGuessResult) result).text);
        }

        @Override
        public void excuetWebMethod(String method) {
            shown.add("web " + method);
        }
    };

    @Before
    public void create() {
        // Installed before onCreate so the controller's computation-scheduler timers run on timers
        // and fire only when after() advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        guess.onCreate(view);
    }

    @After
    public void destroy() {
        guess.onDestroy();
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        // Restores the default schedulers so later tests do not inherit the test scheduler.
        RxJavaPlugins.reset();
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
        // Idling runs the work the event queued on the main looper, so the caller can assert right
        // after posting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void joinWithEntrance(boolean whiteListed, int busiCode) {
        // Cleared first so the asserts see only what this join produced.
        shown.clear();
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 90, 91)));
        assertTrue(ent.sent.get(ent.sent.size() - 1) instanceof LiveGuessProtocols.QuerySportWhiteListReq);
        // Counted after the white-list query so the unlisted branch can prove that no entrance
        // query follows.
        int sent = ent.sent.size();
        post(new LiveGuessProtocols.QuerySportWhiteListResp(whiteListed));
        if (whiteListed) {
            assertTrue(ent.sent.get(ent.sent.size() - 1) instanceof LiveGuessProtocols.QueryEntertainmentSportEntranceReq);
            // Entrance answer with 0 and the given business code; as the tests show, code 1 opens
            // the entrance and code 3 does not.
            post(new LiveGuessProtocols.QueryEntertainmentSportEntranceResp(0, busiCode));
        } else {
            assertEquals(sent, ent.sent.size());
        }
    }

    private void after(long ms) {
        timers.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        // Timer callbacks may hand work to the main thread, so the looper is idled after the clock
        // moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOpenEntranceShowsTheTipsOnceAChannelAndTheResultsWhileInTheChannel() {
        joinWithEntrance(false, 1);
        assertEquals(Collections.emptyList(), shown);

        joinWithEntrance(true, 1);
        // A listed join with code 1 shows the tips, and 3000 ms later hides them.
        assertEquals(List.of("tips"), shown);
        after(3000);
        assertEquals(List.of("tips", "hide tips"), shown);
        // A result flagged false is dropped and only the true one reaches the view, giving three
        // entries: tips, hide tips, result.
        post(new LiveGuessProtocols.SportGuessResultRsp(new LiveGuessProtocols.SportGuessResult(false, "elsewhere")));
        post(new LiveGuessProtocols.SportGuessResultRsp(new LiveGuessProtocols.SportGuessResult(true, "2:1")));
        assertEquals("result 2:1", shown.get(shown.size() - 1));
        assertEquals(3, shown.size());

        // A sportQuiz push with showTime "5" shows the view for five seconds: it is still shown at
        // 4999 ms and hidden at 5000 ms.
        post(new H5PushRsp("sportQuiz", Collections.singletonMap("showTime", "5")));
        assertEquals("view", shown.get(shown.size() - 1));
        after(4999);
        assertEquals("view", shown.get(shown.size() - 1));
        after(1);
        assertEquals("hide view", shown.get(shown.size() - 1));

        // Dismissing a web popup asks the view to run refreshDiamond.
        post(new WebViewPopupComponentDismissEvent());
        assertEquals("web refreshDiamond", shown.get(shown.size() - 1));
    }

    @Test
    public void theProductClosingTheEntranceHidesItAndStopsThePushes() {
        joinWithEntrance(true, 1);
        // A change whose first value is 1 leaves the view alone. One with 2 hides the tips and the
        // view and shuts off later pushes of any name.
        post(new LiveGuessProtocols.SportEntranceChangeRsp(1, 1, "other platform"));
        assertEquals(List.of("tips"), shown);
        post(new LiveGuessProtocols.SportEntranceChangeRsp(2, 1, "closed"));
        assertEquals(List.of("tips", "hide tips", "hide view"), shown);
        post(new H5PushRsp("sportQuiz", Collections.singletonMap("showTime", "5")));
        post(new H5PushRsp("otherQuiz", Collections.emptyMap()));
        assertEquals(3, shown.size());

        // Rejoining with code 3 shows no tips and ignores a sportQuiz push, so the log stays empty
        // after the join cleared it.
        joinWithEntrance(true, 3);
        post(new H5PushRsp("sportQuiz", Collections.emptyMap()));
        assertEquals(Collections.emptyList(), shown);
    }
}
