/*
 * Drives the live room's public chat through bus events and checks what its list shows. Each test
 * installs a TestScheduler as the computation scheduler and runs io work on the calling thread, so
 * after() can move the chat's timers and the main looper forward together in fixed steps.
 * openAndJoin opens the room for channel 100/101 and posts the join event. serviceSends and enters
 * post incoming messages, and shown() reads the rendered texts back from the adapter. Requests the
 * chat makes to cores are checked through RecordedCalls, and @After restores the chat settings and
 * the scheduler hooks.
 */
package com.yy.mobile.ui.publicchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatClient_onReceiveMessage_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatClient_onUserEnterChannel_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelHistoryMsgEventArgs;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.handler.PublicChatSettingPref;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yy.mobile.ui.sharebroadcast.ShareMessage;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.LiveRxBus;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.cavalier.TaskMessage;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.truelove.TrueLoveMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The room's public chat: ChatModule's list, fed by PublicChatLiveModel from the live service's messages. */
@RunWith(RobolectricTestRunner.class)
public class PublicChatTest {
    /**
     * Every shown() assertion on a room starts with this entry, and so does the replay model's
     * flush.
     */
    private static final String RULE_NOTICE = "平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；请勿轻信他人，谨防上当受骗。";
    /**
     * These are the preference keys the tests switch off. closeRoom writes each of them back to
     * true, so the next test finds them all on whatever order the tests run in.
     */
    private static final String[] SETTINGS = {PublicChatSettingPref.KEY_SHOW_APPROACH,
        PublicChatSettingPref.KEY_SHOW_SHARE, PublicChatSettingPref.KEY_SHOW_FOLLOW, ParserUtil.KEY_SHOW_ICON};
    /**
     * This scheduler never advances by itself, so delayed or periodic work on the computation
     * scheduler runs only inside after().
     */
    private final TestScheduler timers = new TestScheduler();
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;

    @Before
    public void timers() {
        // The hooks are set before the plugin starts, so work scheduled from then on goes through
        // them.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        // Trampoline runs io work on the current thread before the scheduling call returns, so io
        // results are already there when a post returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TemplateRoomTest.startPlugin();
        // Clearing the records from earlier tests makes get(0) in the assertions refer to a call
        // made by this test.
        RecordedCalls.clear();
    }

    @After
    public void closeRoom() {
        // The controller is null in a test that never opened a room, such as the history replay
        // test.
        if (controller != null) {
            controller.destroy();
        }
        for (String key : SETTINGS) {
            CommonPref.instance().putBoolean(key, true);
        }
        // Removes the scheduler handlers so that later test classes get the real schedulers.
        RxJavaPlugins.reset();
    }

    private void openAndJoin() {
        controller = TemplateRoomTest.open("16777217", 100, 101);
        room = controller.get();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 100, 101)));
        // Gives timed work started by the join 500 ms, which is 50 steps of after(), before any
        // message is posted.
        after(500);
    }

    /** Time passes for the timers and the main thread together, in 10 ms steps. */
    private void after(long millis) {
        // Worked example: after(250) runs t = 0, 10, …, 240, which is 25 steps and 250 ms on both
        // clocks. A value that is not a multiple of 10 rounds up, so 255 gives 26 steps, or 260
        // ms.
        for (long t = 0; t < millis; t += 10) {
            // Moving in small steps lets a timer that posts to the main thread have that post run
            // before the next timer fires.
            timers.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private ListView list() {
        return room.findViewById(R.id.public_chat_list);
    }

    private List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            // Each item is cast to ChannelMessage and its spannable is read, so the assertions
            // compare the rendered line, nickname plus colon plus text, rather than the raw text
            // field.
            ChannelMessage m = (ChannelMessage) list().getAdapter().getItem(i);
            texts.add(m.spannable.toString());
        }
        return texts;
    }

    private static void serviceSends(ChannelMessage message, String nickname, String text) {
        // Every sender gets the same uid, so tests tell messages apart by nickname and text.
        message.uid = 7;
        message.nickname = nickname;
        message.text = text;
        // Only the subclass passed in decides the route. A PublicChatMessage reaches the list,
        // while a ShareMessage, TrueLoveMessage or TurnChairMessage is handled by the settings or
        // the revenue area, as the tests below assert.
        RxBus.getDefault().post(new IPublicChatClient_onReceiveMessage_EventArgs(message));
    }

    private static void enters(long uid, String nickname) {
        // The enter event carries a uid, a nickname, a text and a one-entry extra map, and the
        // list renders it as nickname：text.
        RxBus.getDefault().post(new IPublicChatClient_onUserEnterChannel_EventArgs(uid, nickname, "来了",
            Collections.singletonMap("from", "home")));
    }

    @Test
    public void aMessageOfTheLiveServiceShowsUnderTheRuleNoticeAndTheGreetingIsAsked() {
        openAndJoin();
        serviceSends(new PublicChatMessage(), "观众", "你好");
        after(250);

        assertEquals(Arrays.asList(RULE_NOTICE, "观众：你好"), shown());
        // The greeting is requested with three null arguments, and get(0) is its first recorded
        // call.
        assertEquals(Arrays.asList(null, null, null),
            RecordedCalls.of(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest").get(0).args);
    }

    @Test
    public void enterShareAndFollowMessagesFollowTheChatSettings() {
        // The settings are written before the room opens. With all three off, the enter, share and
        // follow messages are all dropped and only the plain chat line is left.
        CommonPref.instance().putBoolean(PublicChatSettingPref.KEY_SHOW_APPROACH, false);
        CommonPref.instance().putBoolean(PublicChatSettingPref.KEY_SHOW_SHARE, false);
        CommonPref.instance().putBoolean(PublicChatSettingPref.KEY_SHOW_FOLLOW, false);
        openAndJoin();
        enters(8, "小明");
        serviceSends(new ShareMessage(), "小红", "分享了直播间");
        PublicChatMessage follow = new PublicChatMessage();
        // A PublicChatMessage counts as a follow message by its type alone, so the follow setting
        // applies to it.
        follow.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE;
        serviceSends(follow, "小刚", "关注了主播");
        serviceSends(new PublicChatMessage(), "小李", "在吗");
        // 3000 ms is longer than any delay the other tests wait on, so a dropped message cannot
        // simply be late.
        after(3000);

        assertEquals(Arrays.asList(RULE_NOTICE, "小李：在吗"), shown());
    }

    @Test
    public void revenueMessagesGoToTheRevenueAreaAndTrueLoveOnlyThere() {
        List<IPublicChatBroadcastClient_appendRevenueMessage_EventArgs> revenue = new ArrayList<>();
        // Subscribing before the room opens means no revenue event is missed.
        Disposable d = PluginBus.INSTANCE.get().register(IPublicChatBroadcastClient_appendRevenueMessage_EventArgs.class)
            .subscribe(revenue::add);
        openAndJoin();
        serviceSends(new TaskMessage(), "骑士", "完成了任务");
        serviceSends(new TrueLoveMessage(), "真爱", "开通了真爱");
        after(250);
        // With the icon setting off, the swivel-chair message reaches neither the revenue area nor
        // the list, so the revenue count stays at two.
        CommonPref.instance().putBoolean(ParserUtil.KEY_SHOW_ICON, false);
        serviceSends(new TurnChairMessage(), "转椅", "转到了主播");
        after(250);
        d.dispose();

        // The task and true-love messages each give one revenue event, in arrival order. The task
        // message also appears in the list; the true-love message does not.
        assertEquals(2, revenue.size());
        assertEquals(PublicChatRevenueController.Priority.TASK, revenue.get(0).getPriority());
        assertEquals(PublicChatRevenueController.Priority.TRUE_LOVE, revenue.get(1).getPriority());
        assertEquals(Arrays.asList(RULE_NOTICE, "骑士：完成了任务"), shown());
    }

    @Test
    public void twoEnterMessagesWithinTheMergeTimeShowAsOneLineWhoseNamesCycle() {
        openAndJoin();
        enters(8, "小明");
        after(100);
        // This enter comes 100 ms after the first one, inside the merge time, so both end up in a
        // single merged row.
        enters(9, "小红");
        after(2400);
        after(250);

        assertEquals(Arrays.asList(RULE_NOTICE, "小明：来了"), shown());
        // The merged row's uniqueId is also the tag of its child view, which is how the loop finds
        // the visible TextView among the ListView's children.
        Object merged = ((MergeChannelMessage) list().getAdapter().getItem(1)).uniqueId;
        TextView line = null;
        for (int i = 0; i < list().getChildCount(); i++) {
            if (merged.equals(list().getChildAt(i).getTag())) {
                line = (TextView) list().getChildAt(i);
            }
        }
        assertEquals("小明：来了", line.getText().toString());
        // 330 ms later the same row shows the next name, so the names cycle on a timer that
        // after() drives.
        after(330);
        assertEquals("小红：来了", line.getText().toString());
    }

    @Test
    public void leavingStopsTheChatAndJoiningStartsItAnew() {
        openAndJoin();
        serviceSends(new PublicChatMessage(), "甲", "一");
        after(250);
        // After leaving, a message from the service is not added, and the list keeps the lines it
        // already had.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo("16777217", 100, 101)));
        serviceSends(new PublicChatMessage(), "乙", "二");
        after(250);
        assertEquals(Arrays.asList(RULE_NOTICE, "甲：一"), shown());

        // Rejoining resets the list to the rule notice before new lines arrive, so the line from
        // before the leave is gone.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 100, 101)));
        serviceSends(new PublicChatMessage(), "丙", "三");
        after(250);
        assertEquals(Arrays.asList(RULE_NOTICE, "丙：三"), shown());
    }

    @Test
    public void historyTypeOneAsksAndReplaysTheChannelHistory() {
        // The join is posted with no room open, and the replay model built below asks history for
        // these ids, 110/111.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(new ChannelInfo("16777217", 110, 111)));
        Activity replay = Robolectric.buildActivity(Activity.class).setup().get();
        // The model is built and driven directly on a plain activity, without the room.
        PublicChatLiveModel model = new PublicChatLiveModel(PublicChatLiveModel.ModelType.REPLAY.type);
        List<String> data = new ArrayList<>();
        model.initModel(replay);
        // Each flush replaces data with the full current list, so data always holds the latest
        // flush.
        model.setFlushDataListener(messages -> {
            data.clear();
            messages.forEach(m -> data.add(m.spannable.toString()));
        });
        after(100);
        // The ids are recorded as longs, hence the Long literals.
        assertEquals(Arrays.<Object>asList(110L, 111L), RecordedCalls.of(IChatEmotionCore.class, "requestHistoryMsg").get(0).args);

        LiveRxBus.getInstance().post(new ReceiveChannelHistoryMsgEventArgs(Arrays.asList(
            new ReceiveChannelHistoryMsgEventArgs.MsgTextChat(1, 110, "甲", "早"),
            new ReceiveChannelHistoryMsgEventArgs.MsgTextChat(2, 110, "乙", "晚"))));
        after(250);
        model.deInitModel();
        assertEquals(Arrays.asList(RULE_NOTICE, "甲：早", "乙：晚"), data);
    }
}
