/*
 * Drives the room's contribution ranking through plugin-bus events. It checks the ranking's rows,
 * the gift-record panel a tap opens and the profile card opened from a record. openRankedRoom
 * installs test schedulers, starts the plugin, signs viewer 900 in, and opens and joins channel
 * 70/80. It and tapGiftRecordOf are public static so other tests can reach a sender's card the
 * same way. ranking() finds the list by its position under the module layer, and every read drains
 * the main looper first.
 */
package com.yy.mobile.ui.richtop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopLiveGift_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTop_EventArgs;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import com.yy.mobile.ui.richtop.ui.RichTopGiftRecordComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** RichTopModule's contribution ranking (RichTopAccess, RichTopListAdapter) and the gift records it opens. */
@RunWith(RobolectricTestRunner.class)
public class RichTopTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    private ListView ranking;

    @Before
    public void openRoom() {
        controller = openRankedRoom();
        room = controller.get();
        ranking = ranking(room);
    }

    /** The room of channel 70/80 with viewer 900 logged in and its ranking shown (reset RxJavaPlugins after). */
    public static ActivityController<LiveTemplateActivity> openRankedRoom() {
        // This scheduler is local to the method and advanced only once here, by 500 ms. The caller
        // has no handle to it, so later timed work on the computation scheduler never runs.
        TestScheduler timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TemplateRoomTest.startPlugin();
        RecordedCalls.clear();
        LoginUtil.isLogined();
        // Viewer 900 is the uid whose own entry the ranking marks.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        ActivityController<LiveTemplateActivity> controller = TemplateRoomTest.open("16777217", 70, 80);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 70, 80)));
        timers.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ListView ranking(LiveTemplateActivity room) {
        // The list is found as the first child of the first child of the module layer, so a change
        // to that nesting breaks the casts.
        return (ListView) ((ViewGroup) ((ViewGroup) room.findViewById(R.id.live_module_layer)).getChildAt(0)).getChildAt(0);
    }

    /** Opens the gift records from the ranking and taps the record that the sender's profile answers. */
    public static void tapGiftRecordOf(LiveTemplateActivity room, EntUserInfo sender) {
        ListView ranking = ranking(room);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the first row opens the gift-record panel as the fragment in
        // android.R.id.content.
        ranking.performItemClick(ranking.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RichTopGiftRecordComponent panel = (RichTopGiftRecordComponent) room.getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        RichTopLiveGiftInfo record = new RichTopLiveGiftInfo();
        record.uid = sender.uid;
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTopLiveGift_EventArgs(70, 80,
            Collections.singletonList(record)));
        ListView records = ((PullToRefreshListView) panel.getView().findViewById(R.id.list_contribution)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the record row. The list has one more child in front of it, as the
        // two-children count in the test below shows for a single record.
        records.performItemClick(records.getChildAt(1), 1, 0);
        // Only a profile answer for the sender's uid opens the card.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(sender));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeRoom() {
        controller.destroy();
        RxJavaPlugins.reset();
    }

    private static RichTopInfo entry(long uid, String name, String contribution) {
        RichTopInfo info = new RichTopInfo();
        info.uid = uid;
        info.name = name;
        info.contribution = contribution;
        return info;
    }

    /** The rows of the ranking as the list shows them. */
    private int rows() {
        // Draining the looper first lets adapter changes reach the list before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ranking.getChildCount();
    }

    private View row(int position) {
        rows();
        return ranking.getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theRankingShowsTheTopEntriesPaddedToThreeWithTheViewersOwnMarked() {
        RichTopGiftInfo gift = new RichTopGiftInfo();
        gift.name = "小花";
        gift.gitGiftNum = 5;
        gift.contribution = "50";
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTop_EventArgs(70, 80,
            Arrays.asList(entry(901, "阿明", "300"), entry(900, "我", null)), Collections.singletonList(gift)));


        // Five rows: three ranked places, made of two entries padded with one empty place, and two
        // more rows, the last showing the gift count.
        assertEquals(5, rows());
        assertEquals("阿明", text(row(0), R.id.tv_nickname));
        assertEquals("贡献值：300", text(row(0), R.id.tv_contribution));
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.iv_reach_rank).getVisibility());
        // A null contribution shows as 0. The viewer's own entry, uid 900, has the reach-rank icon
        // visible, while the other entry's is invisible.
        assertEquals("贡献值：0", text(row(1), R.id.tv_contribution));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_reach_rank).getVisibility());
        assertEquals("虚位以待", text(row(2), R.id.tv_nickname));
        assertEquals("x5", text(row(4), R.id.tv_gift_number));
    }

    @Test
    public void theRankingOfAnotherChannelIsIgnoredAndAnEmptyOneIsThreeEmptyPlaces() {
        // Results for channel 71 do not match the room's 70/80, so the list keeps its empty place.
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTop_EventArgs(71, 80,
            Collections.singletonList(entry(901, "阿明", "300")), null));
        assertEquals("虚位以待", text(row(0), R.id.tv_nickname));

        // Null lists still give exactly three rows, all of them empty places.
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTop_EventArgs(70, 80, null, null));
        assertEquals(3, rows());
        for (int i = 0; i < 3; i++) {
            assertEquals("虚位以待", text(row(i), R.id.tv_nickname));
        }
    }

    @Test
    public void aTapOnTheRankingOpensTheGiftRecordsAndATapOnARecordOpensTheSendersCard() {
        ranking.performItemClick(row(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RichTopGiftRecordComponent panel = (RichTopGiftRecordComponent) room.getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        assertEquals(1, RecordedCalls.of(IRichTopCore.class, "queryLiveGift").size());
        // The statistic event id is the second argument, index 1, of the first recorded call.
        assertEquals("51001", RecordedCalls.of(IHiidoStatisticCore.class, "sendEventStatistic").get(0).args.get(1));

        RichTopLiveGiftInfo record = new RichTopLiveGiftInfo();
        record.uid = 902;
        record.name = "小花";
        record.giftName = "玫瑰";
        PluginBus.INSTANCE.get().post(new IRichTopClient_onQueryRichTopLiveGift_EventArgs(70, 80,
            Collections.singletonList(record)));
        ListView records = ((PullToRefreshListView) panel.getView().findViewById(R.id.list_contribution)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        // A single record gives two children, with the record at index 1.
        assertEquals(2, records.getChildCount());
        assertEquals("玫瑰", text(records.getChildAt(1), R.id.tv_gift_name));

        records.performItemClick(records.getChildAt(1), 1, 0);
        assertEquals(902L, RecordedCalls.of(IProfileCore.class, "requestProfile").get(0).args.get(0));
        int shown = PersonalInfoCardBuilder.SHOWN.size();
        EntUserInfo other = new EntUserInfo();
        other.uid = 903;
        // A profile for another uid adds no card. Only the uid that was requested opens one, and
        // it is appended at index shown.
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(other));
        assertEquals(shown, PersonalInfoCardBuilder.SHOWN.size());
        EntUserInfo sender = new EntUserInfo();
        sender.uid = 902;
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(sender));
        assertEquals(902, PersonalInfoCardBuilder.SHOWN.get(shown).uid);
    }
}
