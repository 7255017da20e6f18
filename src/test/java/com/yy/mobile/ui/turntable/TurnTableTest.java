/*
 * Opens the turntable screen the way the host does: it hands PluginEntryPoint the turntable
 * command and starts the activity that the command asked the host to start. The tests then check
 * the panel's two tabs, its coupon and prize counts as props answers change them, the prize
 * detail, the daily guide, and closing on kick-off or on leaving. The static open, panel, post and
 * idle helpers and the nested fake big-winner core are shared with BigWinnerTest. Setup registers
 * a fresh fake core and fills the static entry info with 5 coupons and two gifts. Teardown
 * restores the old core, resets the entry info and posts a logout and a channel leave.
 */
package com.yy.mobile.ui.turntable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onLeaveTurnTable_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResults;
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCore;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideControl;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.v2.TurnTableComponentV2;
import com.yy.mobile.ui.turntable.v2.TurnTableFragment;
import com.yy.mobile.ui.turntable.v2.WinnerFragment;
import com.yy.mobile.ui.turntable.v2.event.TurnTable_ShowWinnerCancelDialog_EventArgs;
import com.yy.mobile.ui.turntable.v2.event.TurnTable_TabChanged_EventArgs;
import com.yy.mobile.ui.widget.ControlTouchViewPager;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The turntable screen as the host's turntable command opens it: the panel with its tabs, coupons and prizes. */
@RunWith(RobolectricTestRunner.class)
public class TurnTableTest {
    /** The host's big-winner core: its state as a test sets it, and the calls it got. */
    public static class HostBigWinnerCore implements IBigWinnerCore {
        /**
         * Returned as-is by getCurGameStatus.
         */
        public int status;
        public BigWinnerResults results;
        /**
         * The live map is handed out, so entries a test puts in later are seen by the caller.
         */
        public final Map<String, String> seats = new HashMap<>();
        /**
         * Every call the screen makes is appended as a string, e.g. "start", "cancel" or "history
         * 1 0 20".
         */
        public final List<String> calls = new ArrayList<>();

        public int getCurGameStatus() {
            return status;
        }

        public void startGameMatching() {
            calls.add("start");
        }

        public Observable<Boolean> cancelGameMatching() {
            calls.add("cancel");
            // Cancelling reports success at once.
            return Observable.just(true);
        }

        public BigWinnerResults getWinnerResults() {
            return results;
        }

        public BigWinnerResults getWatchResults() {
            // Watch results are never given.
            return null;
        }

        public Map<String, String> getSeatInfos() {
            return seats;
        }

        public void queryWinnerHistory(int type, int start, int size) {
            calls.add("history " + type + " " + start + " " + size);
        }
    }

    private IBigWinnerCore before;
    private HostBigWinnerCore core;
    private ActivityController<TurnTableAttachedActivity> controller;
    private TurnTableAttachedActivity screen;

    /** The host's core is registered and the host's turntable holds 5 coupons and two prizes. */
    @Before
    public void hostHasATurntable() {
        core = new HostBigWinnerCore();
        before = ICoreManagerBase.getCore(IBigWinnerCore.class);
        ICoreManagerBase.registerCore(IBigWinnerCore.class, core);
        // The entry info is static, so setup writes into it and teardown replaces it with a new
        // one.
        TurnTableManager.turnTableEntryInfo.coupon_qty = 5;
        TurnTableManager.turnTableEntryInfo.gifts.add(gift(1, "玫瑰", 2));
        // The second gift starts at count 0; props answers change it later.
        TurnTableManager.turnTableEntryInfo.gifts.add(gift(2, "跑车", 0));
    }

    @After
    public void closeScreen() {
        // Null when a test never opened the screen.
        if (controller != null) {
            controller.destroy();
        }
        ICoreManagerBase.registerCore(IBigWinnerCore.class, before);
        TurnTableManager.turnTableEntryInfo = new TurnTableEntryInfo();
        // Undoes the login and channel state a test posted, so the next test starts signed out and
        // outside any channel.
        post(new IAuthClient_onLogout_EventArgs());
        post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
    }

    private static TurnTableEntryInfo.GiftCfg gift(int id, String name, int num) {
        TurnTableEntryInfo.GiftCfg g = new TurnTableEntryInfo.GiftCfg();
        g.id = id;
        g.name = name;
        g.num = num;
        return g;
    }

    public static void post(Object event) {
        RxBus.getDefault().post(event);
        // Idling runs the handlers the event posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by this many milliseconds, running what falls due, such
        // as animations and delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The host starts the plug-in and hands it the turntable command; the screen opens and its panel loads. */
    public static ActivityController<TurnTableAttachedActivity> open() {
        TemplateRoomTest.startPlugin();
        // A plain activity that plays the host; the entry point starts the turntable activity from
        // it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The action and the KEY extra select the turntable command; the host's next started
        // intent then builds the screen.
        PluginEntryPoint.INSTANCE.mainEntry(new Intent("START_ACTION_REVENUE").putExtra("KEY", "toTurnTableAttachedActivity"),
            host, null);
        ActivityController<TurnTableAttachedActivity> controller =
            Robolectric.buildActivity(TurnTableAttachedActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // 600 ms let the panel dialog attach and load before tests look at it.
        idle(600);
        return controller;
    }

    public static TurnTableComponentV2 panel(FragmentActivity screen) {
        // Null once the panel is dismissed, which the kick-off test checks.
        return (TurnTableComponentV2) screen.getSupportFragmentManager().findFragmentByTag("turntablecomponentV2");
    }

    private View panelView(int id) {
        return panel(screen).getView().findViewById(id);
    }

    private void openScreen() {
        controller = open();
        screen = controller.get();
    }

    private static IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs props(long code, String items, String coupons) {
        Map<String, String> info = new HashMap<>();
        // item_info_v1 is a comma-separated list of id=count pairs, e.g. "1=2,2=1" gives gift 1 a
        // count of two and gift 2 a count of one; coupon_qty is the coupon count as text.
        info.put("item_info_v1", items);
        info.put("coupon_qty", coupons);
        return new IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs(code, info, null);
    }

    private TextView prizeCount(int index) {
        ViewGroup list = (ViewGroup) ((ViewGroup) panelView(R.id.props_container)).getChildAt(0);
        // The prize list is the props container's first child, with one child per gift in
        // entry-info order.
        return list.getChildAt(index).findViewById(R.id.props_num);
    }

    @Test
    public void theCommandOpensThePanelWithItsTwoTabsCouponsAndPrizes() {
        // Recorded calls accumulate across tests, so the count is taken before opening and exactly
        // one more query is expected.
        int queries = RecordedCalls.of(IChannelTurntableCore.class, "queryTools").size();
        openScreen();

        ControlTouchViewPager tabs = (ControlTouchViewPager) panelView(R.id.center_container);
        assertTrue(panel(screen).getDialog().isShowing());
        assertEquals(2, tabs.getAdapter().getCount());
        assertTrue(tabs.getAdapter().instantiateItem(tabs, 0) instanceof TurnTableFragment);
        assertTrue(tabs.getAdapter().instantiateItem(tabs, 1) instanceof WinnerFragment);
        assertEquals("5", ((TextView) panelView(R.id.turntable_lottery_number)).getText().toString());
        // The first gift's count of 2 shows as "x2".
        assertEquals("x2", prizeCount(0).getText().toString());
        assertEquals(queries + 1, RecordedCalls.of(IChannelTurntableCore.class, "queryTools").size());
    }

    @Test
    public void theRadioGroupAndTheTabEventSwitchTabs() {
        openScreen();
        ControlTouchViewPager tabs = (ControlTouchViewPager) panelView(R.id.center_container);

        ((RadioButton) panelView(R.id.winer_turntable)).setChecked(true);
        assertEquals(1, tabs.getCurrentItem());
        post(new TurnTable_TabChanged_EventArgs(0));
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(((RadioButton) panelView(R.id.happy_turntable)).isChecked());
    }

    @Test
    public void thePropsAnswerSetsCountsAndMarksTheChangedOnes() {
        openScreen();
        // An answer with code 1 is ignored, so the coupons stay at 5.
        post(props(1, "1=9", "9"));
        assertEquals("5", ((TextView) panelView(R.id.turntable_lottery_number)).getText().toString());

        post(props(0, "1=2,2=1", "3"));
        assertEquals("3", ((TextView) panelView(R.id.turntable_lottery_number)).getText().toString());
        // With code 0 the counts apply; gift 2 went from 0 to 1, and the idle inside post let any
        // animation on it run to its end.
        assertEquals("x1", prizeCount(1).getText().toString());
        assertNull(prizeCount(1).getAnimation());

        RxBus.getDefault().post(props(0, "1=4,2=1", "3")); // the mark's animation has started
        // Gift 1 changed from 2 to 4 and carries the mark's animation; gift 2 stayed at 1 and has
        // none.
        assertEquals("x4", prizeCount(0).getText().toString());
        assertNotNull(prizeCount(0).getAnimation());
        assertNull(prizeCount(1).getAnimation());
    }

    @Test
    public void tappingAPrizeOpensItsDetailOnce() {
        openScreen();
        // Three taps: the count text itself, then the second prize's row, then the first prize's
        // row. The detail shows the second prize, and only one detail dialog exists.
        prizeCount(1).performClick();
        ((View) prizeCount(1).getParent()).performClick();
        ((View) prizeCount(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment detail = screen.getSupportFragmentManager().findFragmentByTag("TurntablePropsDetailDialog");
        assertEquals("跑车", ((TextView) detail.getView().findViewById(R.id.props_name)).getText().toString());
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream()
            .filter(f -> "TurntablePropsDetailDialog".equals(f.getTag())).count());
    }

    @Test
    public void theDailyGuideShowsOnceADayToASignedInViewerWithoutCoupons() {
        LoginUtil.isLogined();
        post(new IAuthClient_onLoginSucceed_EventArgs(31));
        openScreen();
        // A signed-in viewer whose props answer gives 0 coupons gets the guide dialog with the
        // guide page loaded in its web view.
        post(props(0, "1=2", "0"));
        Fragment guide = screen.getSupportFragmentManager().findFragmentByTag("TurnTableGuideDialogFragment");
        assertEquals(TurnTableGuideControl.TurnTableGuideWebUrl, shadowOf((WebView) guide.getView()).getLastLoadedUrl());
        controller.destroy();

        // Reopened the same day, the same answer shows no guide.
        openScreen();
        post(props(0, "1=2", "0"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("TurnTableGuideDialogFragment"));
    }

    @Test
    public void aKickOffClosesThePanelAndTheScreen() {
        openScreen();
        post(new IAuthClient_onKickOff_EventArgs());
        // The kick-off dismisses the panel and finishes the activity.
        assertNull(panel(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingWhileMatchingCancelsTheGame() {
        LoginUtil.isLogined();
        post(new IAuthClient_onLoginSucceed_EventArgs(32));
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 80, 81)));
        // Status 1 is the matching state, in which the big-winner tab shows only its cancel
        // button.
        core.status = 1;
        // Subscribed before the screen opens, so the cancel-dialog event cannot be missed.
        TestObserver<TurnTable_ShowWinnerCancelDialog_EventArgs> told =
            RxBus.getDefault().register(TurnTable_ShowWinnerCancelDialog_EventArgs.class).test();
        openScreen();
        // Leaving the turntable while matching cancels through the core, posts one cancel-dialog
        // event and finishes the screen.
        post(new IChannelTurntableClient_onLeaveTurnTable_EventArgs());

        assertEquals("cancel", core.calls.get(core.calls.size() - 1));
        assertEquals(1, told.valueCount());
        assertTrue(screen.isFinishing());
    }
}
