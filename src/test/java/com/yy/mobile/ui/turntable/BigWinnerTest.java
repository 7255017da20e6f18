/*
 * Tests the big-winner tab of the turntable panel with the fake big-winner core from TurnTableTest
 * registered in place of the current one. Each test sets the core's status, results or seat map
 * and then posts the matching event. The setup installs a shared TestScheduler as the computation
 * scheduler, opens the turntable screen through TurnTableTest.open and checks the winner radio
 * button. Teardown restores the previous core and scheduler. Main-looper time moves with idle,
 * while click windows and seat delays move only when a test advances the clock. The history tests
 * answer the core's recorded queries by posting query results, then read the lists and empty
 * views.
 */
package com.yy.mobile.ui.turntable;

import static com.yy.mobile.ui.turntable.TurnTableTest.idle;
import static com.yy.mobile.ui.turntable.TurnTableTest.open;
import static com.yy.mobile.ui.turntable.TurnTableTest.panel;
import static com.yy.mobile.ui.turntable.TurnTableTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResult;
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResults;
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnGameStatusChanged;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnQueryWinnerHistory;
import com.yy.mobile.ui.turntable.v2.WinnerFragment;
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.AutoGridViewGroup;
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.HistoryFragment;
import com.yymobile.core.ICoreManagerBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The big-winner tab of the turntable panel: the game driven by the host's big-winner core, and its history. */
@RunWith(RobolectricTestRunner.class)
public class BigWinnerTest {
    /**
     * One clock for the tab's scheduled work in a test; nothing scheduled on it runs until
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private final TurnTableTest.HostBigWinnerCore core = new TurnTableTest.HostBigWinnerCore();
    private IBigWinnerCore before;
    private ActivityController<TurnTableAttachedActivity> controller;
    private View winner;

    @Before
    public void openTheBigWinnerTab() {
        // Read before the fake is registered, so close can put it back.
        before = ICoreManagerBase.getCore(IBigWinnerCore.class);
        ICoreManagerBase.registerCore(IBigWinnerCore.class, core);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // click windows and seat delays run on the test's clock
        controller = open();
        RadioButton tab = panel(controller.get()).getView().findViewById(R.id.winer_turntable);
        // Checking the winner radio switches the panel to its winner tab; idling 100 ms lets that
        // fragment attach before its view is fetched.
        tab.setChecked(true);
        idle(100);
        winner = fragment(WinnerFragment.class, panel(controller.get()).getChildFragmentManager().getFragments()).getView();
    }

    @After
    public void close() {
        // The screen is destroyed while the fake core and the test clock are still in place, and
        // only then are both restored.
        controller.destroy();
        RxJavaPlugins.reset();
        ICoreManagerBase.registerCore(IBigWinnerCore.class, before);
    }

    private static <T> T fragment(Class<T> type, List<Fragment> fragments) {
        // Throws if no fragment of the type is in the list, which fails the test at the lookup.
        return type.cast(fragments.stream().filter(type::isInstance).findFirst().get());
    }

    private View view(int id) {
        return winner.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void status(int status) {
        // The fake returns this value from getCurGameStatus, and the posted change event makes the
        // tab read it again.
        core.status = status;
        post(new BigWinner_OnGameStatusChanged());
    }

    private void click(int id) {
        // One virtual second first, so any click window an earlier click opened on the test clock
        // has passed before this click.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View seat(int index) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) view(R.id.seat_zone)).getChildAt(0);
        // Seats sit in rows of three under the seat zone's first child: index 4 is row 1, column
        // 1, and index 8 is row 2, column 2.
        return ((ViewGroup) rows.getChildAt(index / 3)).getChildAt(index % 3);
    }

    private View seatView(int index, int id) {
        return seat(index).findViewById(id);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 rounds of 10 ms real sleep, about 3 seconds, idling the main looper each
        // round; the final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startAndCancelGoToTheCoreWithANetwork() {
        ConnectivityManager cm = (ConnectivityManager) winner.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the start click only shows a toast and the core is never asked
        // to start.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.start_btn);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertFalse(core.calls.contains("start"));

        shadowOf(cm).setActiveNetworkInfo(network);
        click(R.id.start_btn);
        assertTrue(core.calls.contains("start"));
        // After start the button stays disabled until a status change arrives; status 1 enables it
        // again.
        assertFalse(view(R.id.start_btn).isEnabled());

        status(1);
        assertTrue(view(R.id.start_btn).isEnabled());
        click(R.id.cancel_btn);
        // Cancel reaches the core as the last recorded call.
        assertEquals("cancel", core.calls.get(core.calls.size() - 1));
    }

    @Test
    public void theButtonsAndBroadcastFollowTheGameState() {
        // Entry s holds the expected broadcast and visible buttons for status s; statuses 2 and 3
        // show the same countdown text and no button.
        String[] broadcasts = {"9人依次抽奖，中奖最大者通吃全部奖品", "正在匹配玩家...", "准备开始 3", "准备开始 3", "比赛结束"};
        String[] shown = {"start watch", "cancel", "", "", "start watch"};
        for (int s = 0; s <= 4; s++) {
            status(s);
            assertEquals(broadcasts[s], text(R.id.broadcast));
            // Builds a label such as "start watch" from which of the three buttons are visible,
            // trimmed so a lone "cancel" or an empty string compares directly.
            assertEquals(shown[s], ((view(R.id.start_btn).getVisibility() == View.VISIBLE ? "start " : "")
                + (view(R.id.start_watch_btn).getVisibility() == View.VISIBLE ? "watch " : "")
                + (view(R.id.cancel_btn).getVisibility() == View.VISIBLE ? "cancel" : "")).trim());
        }
        // After status 4 the start label begins differently from the one status 0 gives.
        assertTrue(text(R.id.start_btn).startsWith("再玩一局"));
        status(0);
        assertTrue(text(R.id.start_btn).startsWith("我要参与"));
    }

    private static BigWinnerResults results() {
        List<BigWinnerResult> seats = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Nine seats: seat 4 scores 90 and each other seat 10 + i. Each holds one gift pair
            // (7, i + 1), so seat 4's gift count is 5, shown as "x5".
            seats.add(new BigWinnerResult(i == 4 ? 90 : 10 + i, "", Arrays.asList(new Pair<>(7, i + 1))));
        }
        return new BigWinnerResults(seats);
    }

    @Test
    public void theCountdownStartsTheLotteryAndTheSeatsShowTheGame() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            // Only seat key "1" has an avatar URL on the local server. Seat 0 loads it, while seat
            // 1, with no entry, keeps its avatar invisible.
            core.seats.put("1", "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            core.results = results();
            status(2);
            assertEquals("准备开始 3", text(R.id.broadcast));
            waitFor(() -> ((ImageView) seatView(0, R.id.avatar)).getDrawable() != null);
            assertEquals(View.INVISIBLE, seatView(1, R.id.avatar).getVisibility());

            // 3500 ms of looper time take the tab past the countdown into the lottery, which fills
            // the score lists from the results.
            idle(3500);
            assertEquals("x5", ((TextView) ((ViewGroup) seatView(4, R.id.score_list)).getChildAt(0)
                .findViewById(R.id.gift_num)).getText().toString());
            // Seats stay unclickable until their flips end. Those flips wait on the test clock, so
            // one virtual second plus 2000 ms of looper time finish all nine.
            assertFalse(seat(0).isClickable());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle(2000);
            for (int i = 0; i < 9; i++) {
                assertTrue(seat(i).isClickable()); // each seat's flip ran to its end
            }

            status(4);
            idle(500);
            // At status 4 the winning seat 4 shows its 90 and its top layer is fully opaque, while
            // a losing seat's top layer is transparent.
            assertEquals("90", ((TextView) seatView(4, R.id.score)).getText().toString());
            assertEquals(1f, seatView(4, R.id.top).getAlpha(), 0f);
            assertEquals(0f, seatView(8, R.id.top).getAlpha(), 0f);
            // Tapping a seat's front flips it until its back is fully shown.
            seatView(2, R.id.front).performClick();
            idle(500);
            assertEquals(1f, seatView(2, R.id.back).getAlpha(), 0f);
        } finally {
            // Stopped in finally so a failing assert does not leave the server running.
            server.stop(0);
        }
    }

    @Test
    public void resultsAfterTheCountdownStartTheLotteryWhenTheyCome() {
        status(2);
        // Past the countdown with no results yet, the broadcast shows the drawing message and the
        // seat lists stay empty.
        idle(3500);
        assertEquals("系统正在抽奖...", text(R.id.broadcast));
        assertEquals(0, ((ViewGroup) seatView(0, R.id.score_list)).getChildCount());

        core.results = results();
        // Results that arrive with status 3 fill the lists, giving seat 0 its one gift entry.
        status(3);
        assertEquals(1, ((ViewGroup) seatView(0, R.id.score_list)).getChildCount());
    }

    private HistoryFragment history(int type) {
        // The winner fragment's children are indexed by history type, 0 and 1; type 1 is the one
        // the my_history radio shows.
        return (HistoryFragment) fragment(WinnerFragment.class, panel(controller.get()).getChildFragmentManager()
            .getFragments()).getChildFragmentManager().getFragments().get(type);
    }

    /**
     * One game row with the winner at position 5 scoring 90; only the time varies between rows.
     */
    private static Map<String, String> game(String time) {
        Map<String, String> g = new HashMap<>();
        g.put("time", time);
        g.put("winnerpos", "5");
        g.put("winnernickname", "小明");
        g.put("winnerscore", "90");
        g.put("5_score", "90");
        return g;
    }

    @Test
    public void bothHistoriesAreQueriedAndShortGamesDropped() {
        // Opening the tab already queried type 0 from offset 0 with a page size of 20.
        assertTrue(core.calls.contains("history 0 0 20"));
        post(new BigWinner_OnQueryWinnerHistory(0, Arrays.asList(game("10"), game("7200"))));
        idle(100);
        View list = history(0).getView().findViewById(R.id.list);
        // The game with time "10" is dropped and only the "7200" one is listed; 7200 seconds are
        // the two hours in its time label.
        assertEquals(1, ((ViewGroup) list).getChildCount());
        assertEquals("大赢家 小明", ((TextView) list.findViewById(R.id.winner_name)).getText().toString());
        assertEquals("2小时前", ((TextView) list.findViewById(R.id.time)).getText().toString());

        ((RadioButton) view(R.id.my_history)).setChecked(true);
        idle(100);
        assertTrue(core.calls.contains("history 1 0 20"));
        // An answer that holds only a short game leaves type 1 empty, so the empty view shows.
        post(new BigWinner_OnQueryWinnerHistory(1, Arrays.asList(game("5"))));
        View empty = history(1).getView().findViewById(R.id.empty_view);
        assertEquals("未有参与记录", ((TextView) empty.findViewById(R.id.empty_tip)).getText().toString());
        core.calls.clear();
        // With the calls cleared and the clock moved on, the empty view's tap makes a fresh type 1
        // query that appears as the first call.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        empty.performClick();
        idle(100);
        assertTrue(core.calls.get(0).startsWith("history 1 "));
    }

    @Test
    public void aFullPageOfMyHistoryLeavesMoreToLoadAndARefreshWithoutANetworkStops() {
        ((RadioButton) view(R.id.my_history)).setChecked(true);
        idle(100);
        List<Map<String, String>> page = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each page of 20 has one short game, which is dropped, so each page adds 19 rows and
            // two pages give 38.
            page.add(game(i == 0 ? "10" : "100"));
        }
        post(new BigWinner_OnQueryWinnerHistory(1, page));
        post(new BigWinner_OnQueryWinnerHistory(1, page)); // the next page that loading more brings
        assertEquals(38, ((RecyclerView) history(1).getView().findViewById(R.id.list)).getAdapter().getItemCount());

        ConnectivityManager cm = (ConnectivityManager) winner.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = history(1).getView().findViewById(R.id.refresh_layout);
        // With no network the refresh does not start, so isRefreshing stays false.
        refresh.autoRefresh();
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aRowExpandsToTheNinePlayersScores() {
        post(new BigWinner_OnQueryWinnerHistory(0, Arrays.asList(game("100"))));
        idle(100);
        View row = ((ViewGroup) history(0).getView().findViewById(R.id.list)).getChildAt(0);
        row.findViewById(R.id.arrow).performClick();
        // 1000 ms let the expand animation finish before sizes are read.
        idle(1000);

        AutoGridViewGroup grid = row.findViewById(R.id.winner_score_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(9, grid.getChildCount());
        // Position 5 from the game map lands at index 4 of the nine-player grid, with its score of
        // 90.
        assertEquals("积分：90", ((TextView) grid.getChildAt(4).findViewById(R.id.score)).getText().toString());
        // The expanded row must be taller than 72 dp, converted to pixels by the display density.
        assertTrue(row.getLayoutParams().height > 72 * row.getResources().getDisplayMetrics().density);
    }
}
