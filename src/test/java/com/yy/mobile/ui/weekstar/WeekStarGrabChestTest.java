/*
 * Drives the week-star dan chest in a Robolectric room. openRoomWithAChest logs out and joins sid
 * 51, lid 61 with uid 77 on the top mic. It then adds WeekStarGrabChestModule and posts a level-3
 * chest c1 for anchor 77 on the plugin bus. Outgoing requests are read from WeekStarCore.sent and
 * from RecordedCalls, both cleared before each test so counts start at zero. The tests follow the
 * chest through its user-info lookup and countdown, the login and self-grab checks, a successful
 * grab that stores the result and opens the result page, and a failed grab.
 */
package com.yy.mobile.ui.weekstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ILiveComponentClient_onAddComponent_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onShowGrabChest_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_weekStarUIclose_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IPayClient_onWeekStarGrabChestResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ui.weekstar.core.WeekStarCore;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The week-star dan chest that the host's week-star service hands in, once the host added WeekStarGrabChestModule. */
@RunWith(RobolectricTestRunner.class)
public class WeekStarGrabChestTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    /**
     * Shared week-star core, cast to WeekStarCore so the tests can read its sent list of request
     * names.
     */
    private final WeekStarCore core = (WeekStarCore) ICoreManagerBase.getCore(IWeekStarCore.class);

    @Before
    public void openRoomWithAChest() {
        // Each computation scheduler becomes a TestScheduler that is never advanced, so the
        // countdown checked below moves only with main-looper time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        TemplateRoomTest.startPlugin();
        RecordedCalls.clear();
        core.sent.clear();
        // Starting logged out makes the first grab click in a test open the login dialog.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        controller = TemplateRoomTest.open("16777217", 51, 61);
        room = controller.get();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 51, 61)));
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 77, true));
        RxBus.getDefault().post(new ILiveComponentClient_onAddComponent_EventArgs(room.hashCode(), "WeekStarGrabChestModule"));
        // Chest c1 for anchor 77 at level 3 with a ten-character name; idling the main looper lets
        // the module put its component on screen.
        PluginBus.INSTANCE.get().post(new IWeekStarClient_onShowGrabChest_EventArgs(77, "一二三四五六七八九十", 3, "c1"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeRoom() {
        controller.destroy();
        RxJavaPlugins.reset();
        // Logging out again keeps this test's login from carrying into the next test.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
    }

    private Fragment shown() {
        return room.getSupportFragmentManager().findFragmentById(R.id.weekstar_grab_chest_container_layout__cengji);
    }

    private String text(int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        room.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long grabs() {
        // Counts the grab requests for chest c1 among the request names the core has sent.
        return core.sent.stream().filter("queryGrabChestReq c1"::equals).count();
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grab result for chest c1 with the given code; the other fields are the values a code-0
     * result writes into CommonPref.
     */
    private static IPayClient_onWeekStarGrabChestResult_EventArgs result(int code) {
        return new IPayClient_onWeekStarGrabChestResult_EventArgs("c1", new Uint32(code), new Uint32(100), new Uint32(2),
            new Uint32(50), Collections.singletonList(Collections.singletonMap("uid", "5")),
            Collections.singletonMap("k", "v"), "box");
    }

    @Test
    public void theChestShowsTheAnchorsDanChestAndClosesAfterItsCountdown() {
        assertTrue(shown() instanceof WeekStarGrabChestComponet);
        // Showing the chest asks the user core for the details of uid 77, the chest's anchor.
        assertEquals("[77, false]", RecordedCalls.of(IUserCore.class, "requestDetailUserInfo").get(0).args.toString());
        UserInfo info = new UserInfo();
        info.iconUrl = "";
        info.iconUrl_100_100 = "";
        // A reply for uid 5, not the chest's anchor, leaves the name field empty.
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(5, info, false, null));
        assertEquals("", text(R.id.tv_grab_chest_anchord_name));

        AtomicInteger closed = new AtomicInteger();
        // Subscribed before the countdown runs out so that its close event is counted, and
        // disposed once the countdown has ended.
        Disposable close = PluginBus.INSTANCE.get().register(IWeekStarClient_weekStarUIclose_EventArgs.class)
            .subscribe(e -> closed.incrementAndGet());
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(77, info, false, null));
        // The ten-character anchor name is shown cut to its first nine characters.
        assertEquals("一二三四五六七八九", text(R.id.tv_grab_chest_anchord_name));
        assertEquals("周星黄金段位宝箱", text(R.id.tv_grab_chest_segment));
        // Level 3 selects the three_chest icon.
        assertEquals(R.drawable.three_chest,
            shadowOf(((ImageView) room.findViewById(R.id.grab_chest_level_icon)).getDrawable()).getCreatedFromResId());
        // The countdown starts at 6 and drops by one per second of main-looper time: 3 after three
        // seconds. At zero the view goes GONE and exactly one close event is posted.
        assertEquals("6秒", text(R.id.time_downcount_grab_chest));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3秒", text(R.id.time_downcount_grab_chest));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        close.dispose();
        assertEquals(View.GONE, shown().getView().getVisibility());
        assertEquals(1, closed.get());
    }

    @Test
    public void aGrabAsksToLogInRefusesTheAnchorThenReportsGrabsAndOpensTheResultPage() {
        click(R.id.btn_grab_chest_weekstar);
        // While logged out, a click only asks the host to show the login dialog.
        assertEquals(1, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
        post(new IAuthClient_onLoginSucceed_EventArgs(77));
        click(R.id.btn_grab_chest_weekstar);
        // Logged in as 77, the chest's own anchor, the click shows a refusal toast and sends no
        // grab request.
        assertEquals("主播不能抢自己的周星段位宝箱哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grabs());

        post(new IAuthClient_onLoginSucceed_EventArgs(5));
        click(R.id.btn_grab_chest_weekstar);
        // Logged in as uid 5, the click sends one statistic event with the uid, two event ids and
        // a map holding chest id c1 and level 3. It also sends one grab request.
        assertEquals("[5, 51010, 0023, {key1=c1, key2=3}]",
            RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic").get(0).args.toString());
        assertEquals(1, grabs());

        post(result(0));
        SharedPreferences pref = BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", Context.MODE_PRIVATE);
        // Code 0 stores the result in CommonPref: weekStarTag 1, the chest id, the amounts 100, 2
        // and 50, the user list and extra map as JSON text, and the protocol name.
        assertEquals("1|c1|100|2|50|[{\"uid\":\"5\"}]|{\"k\":\"v\"}|box", String.join("|", pref.getString("weekStarTag", null),
            pref.getString("treasureID", null), pref.getString("weekStarMoney", null), pref.getString("weekStarBand", null),
            pref.getString("weekStarBandMoney", null), pref.getString("weekStarGrabUserList", null),
            pref.getString("weekStarExtraInfo", null), pref.getString("weekStarProtcolName", null)));
        String page = "https://web.chestpage.example/weekStar/box2.html";
        // The chest then switches to the web component, which gets the result page both as its uri
        // argument and as the address passed to createWebViewFragment.
        assertTrue(shown() instanceof WeekStarGrabChestWebComponent);
        assertEquals(page, shown().getArguments().getString("uri"));
        assertEquals(page, RecordedCalls.of(WebViewFragmentApi.class, "createWebViewFragment").get(0).args.get(0));
    }

    @Test
    public void aFailedGrabIsToldAndNotAskedAgainAndTheCloseButtonHidesTheChest() {
        post(new IAuthClient_onLoginSucceed_EventArgs(5));
        click(R.id.btn_grab_chest_weekstar);
        // Code 1 shows an error toast and leaves the chest component in place.
        post(result(1));
        assertEquals("不能抢了，服务器出小差了，请稍后再试！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof WeekStarGrabChestComponet);
        // A further click after the failed result sends no new grab request.
        click(R.id.btn_grab_chest_weekstar);
        assertEquals(1, grabs());

        // The close button hides the chest fragment instead of removing it.
        click(R.id.grab_chest_close);
        assertTrue(shown().isHidden());
    }
}
