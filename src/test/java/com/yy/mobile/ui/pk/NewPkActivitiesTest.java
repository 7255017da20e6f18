/*
 * Robolectric tests that open a template live room in an official channel, signed in, then post
 * the ent service's notices and answers on RxBus and check the pick PK bar and the gift PK bar.
 * Setup swaps host cores through host(), and closeRoom puts them back after the room is destroyed.
 * Requests run on a trampoline, so each one is in EntCore's sent list as soon as a click returns.
 * Countdowns run on a TestScheduler that moves only in tick(). Both post() and tick() idle the
 * main looper, so the bars have updated before any assertion reads them.
 */
package com.yy.mobile.ui.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.live.module.giftmodule.event.NewPkCurrentPersonChooseChangeEvent;
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoSizeInfo;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.channelofficialInfo.OfficialInfo;
import com.yymobile.core.ent.EntCore;
import com.yymobile.core.subscribe.ISubscribeCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The pick PK and gift PK bars of the entertainment room, driven by the ent service's notices and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPkActivitiesTest {
    /**
     * The top sid that the stub official-info core reports as an official program; joining
     * OFFICIAL + 1 puts the room outside an official channel.
     */
    private static final long OFFICIAL = 40;
    /**
     * Stands in for the computation scheduler, so a countdown or a tip timer fires only when
     * tick() advances this clock.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * For each core type that host() replaced, the core it had before, so closeRoom can register
     * it again.
     */
    private final Map<Class<?>, Object> hostCores = new HashMap<>();
    private ActivityController<LiveTemplateActivity> controller;
    private View pk;
    private View gift;

    @Before
    public void openOfficialRoomSignedIn() {
        LoginUtil.isLogined();
        TemplateRoomTest.startPlugin();
        // Both methods answer at once: there is no official program info, and only OFFICIAL counts
        // as official.
        host(IChannelOfficialInfoCore.class, new IChannelOfficialInfoCore() {
            public OfficialInfo getOfficialProgramInfo(long topSid) {
                return null;
            }

            public boolean isOfficialProgram(long topSid) {
                return topSid == OFFICIAL;
            }
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline()); // a request is sent where it is made
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // countdowns and tips run on the test's clock
        // The room opens only after the official core and both scheduler hooks are in place, so
        // its components start with the stubs and the test clock.
        controller = TemplateRoomTest.open("16777217", OFFICIAL, 41);
        // The join success tells the components they are in the official channel, and it also
        // sends the round query that joiningAChannelQueriesTheRunningRound checks.
        join(OFFICIAL);
        // The views of the pick bar and the gift bar fragments, looked up by container id once the
        // room is open and joined.
        pk = controller.get().getSupportFragmentManager().findFragmentById(R.id.basic_live_pk_component).getView();
        gift = controller.get().getSupportFragmentManager().findFragmentById(R.id.basic_live_pk_gift_component).getView();
        // Signing in comes last, so every test starts signed in unless it posts a logout.
        post(new IAuthClient_onLoginSucceed_EventArgs(9));
    }

    @After
    public void closeRoom() {
        // The room is destroyed before the scheduler hooks are reset, so its running timers are
        // torn down while they still use the test clock.
        controller.destroy();
        RxJavaPlugins.reset();
        // Each saved core is registered again under its own type; the raw cast only lets one loop
        // serve every type.
        for (Map.Entry<Class<?>, Object> core : hostCores.entrySet()) {
            ICoreManagerBase.registerCore((Class<Object>) core.getKey(), core.getValue());
        }
    }

    /** A host core that answers synchronously, put back as it was after the test. */
    private <T> void host(Class<T> type, T core) {
        // The current core is saved before it is replaced; closeRoom restores it.
        hostCores.put(type, ICoreManagerBase.getCore(type));
        ICoreManagerBase.registerCore(type, core);
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
        // Handlers that the bus delivery queued on the main thread run here, before the caller
        // asserts on the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void join(long sid) {
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", sid, 41)));
    }

    private void tick(long seconds) {
        // Timers due within the given seconds fire on the test clock, and then the main looper
        // runs the view updates they posted. tick(0) runs only the work that is due now.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object lastSent() {
        // The list is never empty during a test, because joining in setup already sent the round
        // query; a test compares entries before and after a click to see whether a click sent
        // anything.
        List<Object> sent = ((EntCore) ICoreManagerBase.getEntCore()).sent;
        return sent.get(sent.size() - 1);
    }

    /**
     * A giftType of 0 is used for pick rounds; gift rounds use -1 and 20, which the gift tests
     * show as a pick icon and a gift icon.
     */
    private static Activity.AnchorPickInfo anchor(long aid, long picks, long giftType) {
        Activity.AnchorPickInfo a = new Activity.AnchorPickInfo();
        a.aid = aid;
        a.picks = picks;
        a.giftType = giftType;
        return a;
    }

    /** An activity of the type starts (with its texts) and its round runs with the anchors. */
    private void round(int type, long leftTime, Activity.AnchorPickInfo one, Activity.AnchorPickInfo two) {
        Activity.ActStartNotice start = new Activity.ActStartNotice();
        start.type = type;
        start.toast = "主播换场中";
        start.autoFollow = "关注她们吗？";
        start.leftBtn = "不要";
        start.rightBtn = "要";
        post(start);
        Activity.ActPickNotice notice = new Activity.ActPickNotice();
        notice.type = type;
        notice.status = 2;
        notice.actId = 5;
        notice.groupId = "g";
        notice.anchorOne = one;
        notice.anchorTwo = two;
        notice.leftTime = leftTime;
        post(notice);
    }

    /**
     * uidPicks is a flat list of uid and count pairs; an odd trailing value is dropped. For
     * example, end(1, 102, 30, 101, 20) gives two anchors, "主播102" with 30 and "主播101" with 20.
     * end(1) gives an empty anchor array.
     */
    private Activity.ActEndNotice end(int type, long... uidPicks) {
        Activity.ActEndNotice end = new Activity.ActEndNotice();
        end.type = type;
        end.pkAnchors = new Activity.PkAnchor[uidPicks.length / 2];
        for (int i = 0; i < end.pkAnchors.length; i++) {
            end.pkAnchors[i] = new Activity.PkAnchor();
            end.pkAnchors[i].uid = uidPicks[2 * i];
            end.pkAnchors[i].nick = "主播" + uidPicks[2 * i];
            end.pkAnchors[i].picks = uidPicks[2 * i + 1];
        }
        return end;
    }

    /**
     * The answer's pickinfo map holds only the picked anchor's new total, beside the picks the
     * viewer has left.
     */
    private static Activity.PickRsp picked(int leftPicks, long aid, long picks) {
        Activity.PickRsp rsp = new Activity.PickRsp();
        rsp.leftPicks = leftPicks;
        rsp.pickinfo.put(aid, picks);
        return rsp;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * This compares the widths set in the two halves' layout params. For example, 3 and 7 picks
     * give about 0.43. The tolerance absorbs rounding to whole pixels.
     */
    private static double ratio(View root, int left, int right) {
        return (double) root.findViewById(left).getLayoutParams().width / root.findViewById(right).getLayoutParams().width;
    }

    /** The rows of the ranking dialog: rank, nick, count and whether the viewer's mark shows. */
    private List<String> ranking() {
        NewPkRankingComponent dialog = (NewPkRankingComponent) controller.get().getSupportFragmentManager()
            .findFragmentByTag(NewPkRankingComponent.TAG);
        ViewGroup list = dialog.getView().findViewById(R.id.ly_new_pk_ranking_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tv_new_pk_ranking_num) + " " + text(row, R.id.tv_new_pk_ranking_nick) + " "
                + text(row, R.id.tv_new_pk_ranking_count)
                + (shown(row, R.id.tv_new_pk_ranking_has_pick) == View.VISIBLE ? " " + text(row, R.id.tv_new_pk_ranking_has_pick) : ""));
        }
        return rows;
    }

    @Test
    public void aOneToOneRoundShowsTheBarWithBothAnchorsPicksAndTheCountdown() {
        Activity.ActStartNotice start = new Activity.ActStartNotice();
        start.type = 1;
        start.toast = "主播换场中";
        post(start);
        assertEquals(View.VISIBLE, shown(pk, R.id.tv_common_portrait));
        assertEquals("主播换场中", text(pk, R.id.tv_common_portrait));

        // A 65-second round ticked by one second shows 64 seconds as 01:04. The bar's halves are
        // split about 3 to 7.
        round(1, 65, anchor(101, 3, 0), anchor(102, 7, 0));
        tick(1);
        assertEquals(View.GONE, shown(pk, R.id.tv_common_portrait));
        assertEquals(View.VISIBLE, shown(pk, R.id.fly_one_to_one_root));
        assertEquals(View.VISIBLE, shown(pk, R.id.rly_pk_portrait_rooter));
        assertEquals("3", text(pk, R.id.tv_pk_portrait_left_pick_count));
        assertEquals("7", text(pk, R.id.tv_pk_portrait_right_pick_count));
        assertEquals("01:04", text(pk, R.id.tv_pk_portrait_count_down));
        assertEquals(3.0 / 7, ratio(pk, R.id.vw_pk_portrait_left_bg, R.id.vw_pk_portrait_right_bg), 0.05);
    }

    @Test
    public void aPickIsSentAndItsAnswerShowsThePicksLeftAndMovesTheBar() {
        round(1, 60, anchor(101, 3, 0), anchor(102, 7, 0));
        pk.findViewById(R.id.iv_pk_portrait_left_pick_high_btn).performClick();
        Activity.PickReq req = (Activity.PickReq) lastSent();
        assertEquals(5, req.actId);
        assertEquals("g", req.groupId);
        assertEquals(101, req.aid);

        // The answer's 19 picks left appear as "剩19次", and the left total becomes 14, so the bar
        // moves to about 14 to 7. One second later the picks-left text is cleared.
        post(picked(19, 101, 14));
        assertEquals("剩19次", text(pk, R.id.tv_pk_portrait_left_pick));
        assertEquals("14", text(pk, R.id.tv_pk_portrait_left_pick_count));
        assertEquals(14.0 / 7, ratio(pk, R.id.vw_pk_portrait_left_bg, R.id.vw_pk_portrait_right_bg), 0.05);
        tick(1);
        assertEquals("", text(pk, R.id.tv_pk_portrait_left_pick));
    }

    @Test
    public void aPickNeedsSignInAndPicksLeft() {
        round(1, 60, anchor(101, 3, 0), anchor(102, 7, 0));
        post(new IAuthClient_onLogout_EventArgs());
        Object before = lastSent();
        int asked = RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size();
        pk.findViewById(R.id.iv_pk_portrait_right_pick_high_btn).performClick();
        assertEquals(asked + 1, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
        assertEquals(before, lastSent());

        post(new IAuthClient_onLoginSucceed_EventArgs(9));
        pk.findViewById(R.id.iv_pk_portrait_right_pick_high_btn).performClick();
        post(picked(0, 102, 8));
        assertEquals("本轮表演pick次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(pk, R.id.iv_pk_portrait_right_pick_off));
        assertEquals(View.GONE, shown(pk, R.id.iv_pk_portrait_right_pick_high_btn));

        ShadowToast.reset();
        Object last = lastSent();
        pk.findViewById(R.id.iv_pk_portrait_right_pick_off).performClick();
        assertEquals("本轮表演pick次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(last, lastSent());
    }

    @Test
    public void theDraftBarCountsTowardTwoHundredAndAlternatesRankAndVotesAhead() {
        Activity.AnchorPickInfo one = anchor(201, 50, 0);
        one.rank = 2;
        one.catchPicks = 5;
        round(2, 60, one, null);
        tick(0);
        assertEquals(View.VISIBLE, shown(pk, R.id.fly_draft_root));
        assertEquals(View.VISIBLE, shown(pk, R.id.rly_draft_portrait_rooter));
        assertEquals(View.GONE, shown(pk, R.id.fly_one_to_one_root));
        assertEquals("50", text(pk, R.id.tv_draft_portrait_right_pick_count));
        // tick(0) runs the work that is due now, so the draft layout is shown before it is
        // measured.
        assertEquals(150.0 / 50, ratio(pk, R.id.vw_draft_portrait_left_bg, R.id.vw_draft_portrait_right_bg), 0.05);
        tick(3);
        assertEquals("主播排名：第2名", text(pk, R.id.tv_draft_portrait_left_pick_count));
        tick(3);
        assertEquals("5票超过上一名 ", text(pk, R.id.tv_draft_portrait_left_pick_count));

        // The draft bar's single pick button sends a request for its one anchor, 201.
        pk.findViewById(R.id.iv_draft_portrait_right_pick_btn).performClick();
        assertEquals(201, ((Activity.PickReq) lastSent()).aid);
    }

    @Test
    public void theCountdownEndGoesBackToPreparing() {
        round(1, 2, anchor(101, 3, 0), anchor(102, 7, 0));
        assertEquals("00:02", text(pk, R.id.tv_pk_portrait_count_down));
        tick(2);
        assertEquals("00:00", text(pk, R.id.tv_pk_portrait_count_down));
        assertEquals(View.VISIBLE, shown(pk, R.id.fly_one_to_one_root));
        tick(1);
        assertEquals(View.GONE, shown(pk, R.id.fly_one_to_one_root));
        assertEquals(View.VISIBLE, shown(pk, R.id.tv_common_portrait));
        assertEquals("主播换场中", text(pk, R.id.tv_common_portrait));
        assertEquals(View.VISIBLE, shown(pk, R.id.iv_pk_portrait_activities_icon));
    }

    @Test
    public void theEndNoticeShowsTheRankingWithTheViewersPicksAndReleasesTheBar() {
        round(1, 60, anchor(101, 3, 0), anchor(102, 7, 0));
        pk.findViewById(R.id.iv_pk_portrait_left_pick_high_btn).performClick();
        post(picked(19, 101, 4));
        post(end(1, 102, 30, 101, 20));
        assertEquals(List.of("1 主播102 30票", "2 主播101 20票 已pick"), ranking());
        assertEquals(View.GONE, shown(pk, R.id.fly_one_to_one_root));
    }

    @Test
    public void thePickFollowGuideAsksWithTheActivitysTextsAndYesFollowsEachPickedAnchor() {
        host(IDialogLinkManagerCore.class, () -> new DialogLinkManager(controller.get()));
        round(1, 60, anchor(101, 3, 0), anchor(102, 7, 0));
        int follows = RecordedCalls.of(ISubscribeCore.class, "subscribe").size();
        pk.findViewById(R.id.iv_pk_portrait_left_pick_high_btn).performClick();
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("关注她们吗？", shadowOf(guide).getMessage().toString());
        assertEquals("要", guide.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("不要", guide.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(follows, RecordedCalls.of(ISubscribeCore.class, "subscribe").size());

        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pk.findViewById(R.id.iv_pk_portrait_right_pick_high_btn).performClick();
        List<RecordedCalls.Call> calls = RecordedCalls.of(ISubscribeCore.class, "subscribe");
        assertEquals(Collections.<Object>singletonList(102L), calls.get(calls.size() - 1).args);
        post(end(1)); // the activity's end forgets the answer
    }

    @Test
    public void outsideAnOfficialChannelThePickBarStaysHidden() {
        join(OFFICIAL + 1);
        round(1, 60, anchor(101, 3, 0), anchor(102, 7, 0));
        assertEquals(View.GONE, shown(pk, R.id.fly_one_to_one_root));
    }

    @Test
    public void joiningAChannelQueriesTheRunningRound() {
        join(OFFICIAL);
        assertTrue(lastSent() instanceof Activity.PickInfoReq);
        Activity.PickInfoRsp rsp = new Activity.PickInfoRsp();
        rsp.type = 1;
        rsp.status = 2;
        rsp.anchorOne = anchor(101, 3, 0);
        rsp.anchorTwo = anchor(102, 7, 0);
        post(rsp);
        assertEquals(View.VISIBLE, shown(pk, R.id.rly_pk_portrait_rooter));
        assertEquals(View.VISIBLE, shown(pk, R.id.iv_pk_portrait_left_pick_off));
        assertEquals(View.GONE, shown(gift, R.id.rly_gift_pk_portrait_rooter));
    }

    @Test
    public void aGiftRoundShowsScoresEachAnchorsGiftAndTheCountdownBackToPreparing() {
        Activity.AnchorPickInfo two = anchor(102, 7, 20);
        round(3, 60, anchor(101, 3, -1), two);
        tick(0);
        assertEquals(View.GONE, shown(pk, R.id.fly_one_to_one_root));
        assertEquals(View.VISIBLE, shown(gift, R.id.rly_gift_pk_portrait_rooter));
        assertEquals("3", text(gift, R.id.tv_gift_pk_portrait_left_pick_count));
        assertEquals("7", text(gift, R.id.tv_gift_pk_portrait_right_pick_count));
        assertEquals(View.VISIBLE, shown(gift, R.id.iv_gift_pk_portrait_left_pick_icon));
        assertEquals(View.VISIBLE, shown(gift, R.id.iv_gift_pk_portrait_right_gift_icon));
        assertEquals(View.GONE, shown(gift, R.id.iv_gift_pk_portrait_right_pick_icon));
        assertEquals("01:00", text(gift, R.id.tv_gift_pk_portrait_count_down));

        tick(61);
        assertEquals(View.GONE, shown(gift, R.id.rly_gift_pk_portrait_rooter));
        assertEquals("主播换场中", text(gift, R.id.tv_common_gift_portrait));
    }

    @Test
    public void tappingAGiftSideOpensTheGiftPanelForThatAnchorOnceSignedIn() {
        round(3, 60, anchor(101, 3, -1), anchor(102, 7, 20));
        List<Long> panels = new ArrayList<>();
        RxBus.getDefault().register(NewPkShowGiftEvent.class).subscribe(e -> panels.add(e.anchorPickInfo.aid));
        post(new IAuthClient_onLogout_EventArgs());
        int asked = RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size();
        gift.findViewById(R.id.iv_gift_pk_portrait_right_pick_high_btn).performClick();
        assertEquals(asked + 1, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
        assertEquals(List.of(), panels);

        post(new IAuthClient_onLoginSucceed_EventArgs(9));
        gift.findViewById(R.id.iv_gift_pk_portrait_right_pick_high_btn).performClick();
        assertEquals(List.of(102L), panels);
    }

    @Test
    public void aGiftOfTheChosenAnchorsTypeShowsItsScoreOnThatAnchorsSide() {
        round(3, 60, anchor(101, 3, -1), anchor(102, 7, 20));
        gift.findViewById(R.id.iv_gift_pk_portrait_right_pick_high_btn).performClick();
        ViewGroup right = gift.findViewById(R.id.ly_increase_portrait_gift_pk_right);
        ViewGroup left = gift.findViewById(R.id.ly_increase_portrait_gift_pk_left);
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGiftExtend_EventArgs(21, 102, 2, Map.of("Y_Price", "150")));
        assertEquals(0, right.getChildCount());
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGiftExtend_EventArgs(20, 102, 2, Map.of("Y_Price", "150")));
        assertEquals(3, right.getChildCount()); // "+", "3", "0"
        assertEquals(View.VISIBLE, right.getVisibility());

        post(new NewPkCurrentPersonChooseChangeEvent(101)); // the panel switched to the other anchor: any gift counts
        // A free gift of type 5 to 101, sent while 101 is chosen, adds two views on the left side.
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendFreeGift_EventArgs(5, 101, 1, Map.of("Y_Price", "10")));
        assertEquals(2, left.getChildCount());

        // In the gift ranking, counts read as "人气值", and "已支持" marks the two anchors the viewer
        // supported, while 103 has no mark.
        post(end(3, 102, 30, 101, 1, 103, 0));
        assertEquals(List.of("1 主播102 人气值30 已支持", "2 主播101 人气值1 已支持", "3 主播103 人气值0"), ranking());
        assertEquals(View.GONE, shown(gift, R.id.rly_gift_pk_portrait_rooter));
    }

    @Test
    public void aDraftGiftBarIsMeasuredAgainstTheFullBarForTheLeaderAndTheHighestScoreForOthers() {
        Activity.AnchorPickInfo leader = anchor(201, 50, -1);
        leader.rank = 1;
        round(4, 60, leader, null);
        assertEquals(View.VISIBLE, shown(gift, R.id.rly_gift_draft_portrait_rooter));
        assertEquals(150.0 / 50, ratio(gift, R.id.vw_gift_draft_portrait_left_bg, R.id.vw_gift_draft_portrait_right_bg), 0.05);

        Activity.AnchorPickInfo next = anchor(202, 20, -1);
        next.rank = 2;
        next.order = 2;
        round(4, 60, next, null);
        assertEquals(30.0 / 20, ratio(gift, R.id.vw_gift_draft_portrait_left_bg, R.id.vw_gift_draft_portrait_right_bg), 0.05);
    }

    @Test
    public void aGiftBarWhoseViewWasRecreatedFollowsTheVideoSizeOnlyWithItsNewView() {
        FragmentManager fm = controller.get().getSupportFragmentManager();
        Fragment bar = fm.findFragmentById(R.id.basic_live_pk_gift_component);
        fm.beginTransaction().detach(bar).commitNow();
        post(new VideoSizeInfo(1, 16, 9));
        fm.beginTransaction().attach(bar).commitNow();
        post(new VideoSizeInfo(1, 4, 3));
        assertEquals(DensityUtil.dip2px(controller.get(), 8f),
            bar.getView().findViewById(R.id.sly_gift_pk_portrait_container).getPaddingBottom());
    }
}
