/*
 * Opens a ranked live room for each test and swaps in a rich-top core whose contribution queries
 * return subjects that the tests push replies into. A tap on a user's gift record opens a personal
 * card, anchor or normal. Each test then posts bus events such as profiles, fans counts, subscribe
 * results, noble replies and login or logout. It reads the card's header views, or checks the
 * calls the card made through RecordedCalls and the private-chat list. closeRoom restores the
 * original core, destroys the room and resets RxJava's plugins.
 */
package com.yy.mobile.ui.personalcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.INNobleClient_onNobleV2TypeRsp_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestUserChatCtrl_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_openTreasure_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent;
import com.yy.mobile.ui.anchorInfoCard.CardMessageEvent;
import com.yy.mobile.ui.anchorInfoCard.userview.AbsUserInfoView;
import com.yy.mobile.ui.basicfunction.BasicFunctionViewUtils;
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent;
import com.yy.mobile.ui.personalcard.component.BasePersonalCardComponent;
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent;
import com.yy.mobile.ui.richtop.RichTopTest;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopProtocol;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.ProgramInfoApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveUriProvider;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.vip.dressup.Dressup;
import com.yymobile.event.infocard.AnchorInfoCardPopupCreateArgs;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The personal cards that a tap on a rich-top gift record opens, and their user-info header. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCardTest {
    /**
     * Built by the rich-top test's ranked-room helper before each test; room is its activity.
     */
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;
    /**
     * Read when the test object is built, before openRoom swaps the core, so closeRoom can
     * register it again.
     */
    private final IRichTopCore recorder = ICoreManagerBase.getCore(IRichTopCore.class);
    /**
     * Shared by every query: a test's onNext reaches whatever subscribed to it. A PublishSubject
     * drops values pushed before a subscription exists.
     */
    private final PublishSubject<RichTopProtocol.DayContributionRsp> day = PublishSubject.create();
    private final PublishSubject<RichTopProtocol.WeekContributionRsp> week = PublishSubject.create();

    @Before
    public void openRoom() {
        controller = RichTopTest.openRankedRoom();
        room = controller.get();
        // the rich-top service answers the contribution queries
        ICoreManagerBase.registerCore(IRichTopCore.class, new IRichTopCore() {
            public void queryRichTop() {
            }

            public void queryLiveGift(int offset, int count) {
            }

            public List<RichTopLiveGiftInfo> getRichTopLiveGiftInfoList() {
                return Collections.emptyList();
            }

            // The uid is ignored, so every card gets the same day subject, and the same week
            // subject below.
            public Observable<RichTopProtocol.DayContributionRsp> queryDayContributionByUid(long uid) {
                return day;
            }

            public Observable<RichTopProtocol.WeekContributionRsp> queryWeekContributionByUid(long uid) {
                return week;
            }
        });
    }

    @After
    public void closeRoom() {
        // Restores the core captured at construction, so that registration does not carry over to
        // other tests.
        ICoreManagerBase.registerCore(IRichTopCore.class, recorder);
        controller.destroy();
        // Clears any RxJava hooks installed during the test.
        RxJavaPlugins.reset();
    }

    /**
     * The tests pass userType 1 for an anchor card and 0 for a normal card.
     */
    private static EntUserInfo profile(long uid, int userType) {
        EntUserInfo info = new EntUserInfo();
        info.uid = uid;
        info.userType = userType;
        return info;
    }

    /** Taps the user's gift record; the card asks for the profile again, which arrives too. */
    private BasePersonalCardComponent<?, ?> cardOf(EntUserInfo user) {
        // The card is looked up by its fragment tag right after the tap. The profile posted next
        // is the same object the card was opened for.
        RichTopTest.tapGiftRecordOf(room, user);
        BasePersonalCardComponent<?, ?> card = (BasePersonalCardComponent<?, ?>) room.getSupportFragmentManager()
            .findFragmentByTag("PersonalInfoCard");
        RxBus.getDefault().post(new IProfileClient_onRequestProfile_EventArgs(user));
        return card;
    }

    private static View header(BasePersonalCardComponent<?, ?> card) {
        // The header is the root view of the card's user-info view.
        return card.getMUserInfoView().getRootView();
    }

    private static String text(View root, int id) {
        // Drains the main looper first, so text set by bus handlers is in place before it is read.
        // visibility does not drain.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void anAnchorsRecordOpensTheDimmedAnchorCardWithItsLevelRoomAndWorks() {
        // Subscribed before the tap so the popup-create event of the anchor card is captured.
        TestObserver<AnchorInfoCardPopupCreateArgs> created = RxBus.getDefault().register(AnchorInfoCardPopupCreateArgs.class).test();
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 902, true));
        // userType 1 makes the tap open the anchor card.
        EntUserInfo anchor = profile(902, 1);
        anchor.anthorLv = 5;
        anchor.roomId = 1234;
        AnchorPersonalCardComponent card = (AnchorPersonalCardComponent) cardOf(anchor);

        assertEquals(902, created.values().get(0).uid);
        // The anchor card's dialog window dims what lies behind it.
        assertTrue((card.getDialog().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        View header = header(card);
        assertEquals(View.VISIBLE, visibility(header, R.id.zhubo_lv));
        // roomId 1234 appears as the room label. For an anchor the numbers row is visible and the
        // contribution row is invisible, not gone.
        assertEquals("直播间号:1234", text(header, R.id.live_room_id_text));
        assertEquals(View.VISIBLE, visibility(header, R.id.numbers_container));
        assertEquals(View.INVISIBLE, visibility(header, R.id.contribution_container));
        RxBus.getDefault().post(new IProfileClient_onQueryFansNum_EventArgs(0, 902, 12345));
        // 12345 fans show as 1.2万: 12345 / 10000 = 1.2345, with one decimal kept.
        assertEquals("粉丝:1.2万", text(header, R.id.user_info_fansNum));

        // Tapping the info area opens the profile activity, with uid 902 as the second argument.
        card.getView().findViewById(R.id.personal_card_info).performClick();
        List<Object> works = RecordedCalls.of(ProgramInfoApi.class, "showProfileActivity").get(0).args;
        assertEquals(902L, works.get(1));

        // without network the works tap only says so
        shadowOf((ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network there is no second profile call, only the no-network toast.
        card.getView().findViewById(R.id.personal_card_info).performClick();
        assertEquals(1, RecordedCalls.of(ProgramInfoApi.class, "showProfileActivity").size());
        assertEquals(room.getString(R.string.personal_card_no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherUsersRecordOpensTheNormalCardWithNameFansAndContribution() {
        // userType 0 makes the tap open the normal card.
        BasePersonalCardComponent<?, ?> card = cardOf(profile(903, 0));
        assertTrue(card instanceof NormalPersonalCardComponent);
        View header = header(card);
        UserInfo user = new UserInfo();
        user.nickName = "小花";
        user.iconUrl_100_100 = "";
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(903, user, false, null));
        assertEquals("小花", text(header, R.id.nameTxt));
        assertEquals(View.GONE, visibility(header, R.id.zhubo_lv));
        // On a normal card the anchor level is gone and the numbers row stays invisible.
        assertEquals(View.INVISIBLE, visibility(header, R.id.numbers_container));

        // A day total of 12345 shows as 1.2万. A week reply with result 1 shows the query-failed
        // text, and the contribution row is visible after both replies.
        RichTopProtocol.DayContributionRsp today = new RichTopProtocol.DayContributionRsp();
        today.total = 12345;
        day.onNext(today);
        RichTopProtocol.WeekContributionRsp failed = new RichTopProtocol.WeekContributionRsp();
        failed.result = 1;
        week.onNext(failed);
        assertEquals(View.VISIBLE, visibility(header, R.id.contribution_container));
        assertEquals("本场贡献：1.2万", text(header, R.id.day_contribution));
        assertEquals("7天贡献：查询失败", text(header, R.id.week_contribution));

        // The fans reply for uid 904 is ignored; only 903's count of 9 shows.
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(0, 904, 50));
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(0, 903, 9));
        assertEquals("粉丝:9", text(header, R.id.user_info_fansNum));
        // Subscribing adds one fan on the card, 9 to 10, and cencelSubscribe takes it off again,
        // with no reply event needed.
        card.getMUserInfoView().addSubscribe();
        assertEquals("粉丝:10", text(header, R.id.user_info_fansNum));
        card.getMUserInfoView().cencelSubscribe();
        assertEquals("粉丝:9", text(header, R.id.user_info_fansNum));

        // The card asked for 903's channel id. A reply with result 0 shows 88 as the room number,
        // and a non-zero result hides the label.
        assertEquals(903L, RecordedCalls.of(IMobileLiveCore.class, "getChannelIdByUidReq").get(0).args.get(0));
        RxBus.getDefault().post(new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(0, 5000, 88));
        assertEquals("直播间号:88", text(header, R.id.live_room_id_text));
        RxBus.getDefault().post(new IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(1, 0, 0));
        assertEquals(View.GONE, visibility(header, R.id.live_room_id_text));

        // After dismiss and a looper drain the header no longer follows fans replies, so 70 does
        // not replace 9.
        card.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(0, 903, 70));
        assertEquals("粉丝:9", text(header, R.id.user_info_fansNum));
    }

    @Test
    public void theHeaderShowsBadgesAndItsHeadNobleMedalWallTrueLoveAndDressUpAct() {
        // Puts 902 on the mic queue before the card opens; the true-love check below concerns the
        // top-mic anchor.
        RxBus.getDefault().post(new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(0, 902, true));
        BasePersonalCardComponent<?, ?> card = cardOf(profile(902, 0));
        AbsUserInfoView view = (AbsUserInfoView) card.getMUserInfoView();
        View header = header(card);

        // A noble reply for 902 with type 3 shows the medal, and type 0 hides it again.
        PluginBus.INSTANCE.get().post(new INNobleClient_onNobleV2TypeRsp_EventArgs(902, 3, 1, null));
        assertEquals(View.VISIBLE, visibility(header, R.id.noble_medal));
        PluginBus.INSTANCE.get().post(new INNobleClient_onNobleV2TypeRsp_EventArgs(902, 0, 0, null));
        assertEquals(View.GONE, visibility(header, R.id.noble_medal));
        // A chat-control event for 902 with the first flag true shows the speak-forbid icon.
        RxBus.getDefault().post(new IChannelLinkClient_onRequestUserChatCtrl_EventArgs(70, 80, 902, true, false));
        assertEquals(View.VISIBLE, visibility(header, R.id.speakForbidIv));

        // The head opens the profile activity for 902, with false as the fourth argument.
        header.findViewById(R.id.head).performClick();
        List<Object> profile = RecordedCalls.of(ProgramInfoApi.class, "showProfileActivity").get(0).args;
        assertEquals(902L, profile.get(1));
        assertEquals(false, profile.get(3));

        // The medal-wall tap and the noble tap each open a JS-capable web view, with the URL as
        // the second argument. The first is the medal wall for uid 902, the second the noble info
        // centre.
        header.findViewById(R.id.medalwall_icon).performClick();
        header.findViewById(R.id.noble_privilege_layout).performClick();
        List<RecordedCalls.Call> pages = RecordedCalls.of(NavigationUtilApi.class, "toJSSupportedWebView");
        assertEquals("https://medal.example/wall-for-medal/index.html?uid=902", pages.get(0).args.get(1));
        assertEquals(MobileLiveUriProvider.NOBLE_INFO_CENTER_URL, pages.get(1).args.get(1));

        // the top-mic anchor's true-love button shows when its club is in this channel
        RxBus.getDefault().post(new ITrueLoveClient_onQueryAnchorRoomId_EventArgs(70, Collections.singletonMap("channeltype", "1")));
        assertEquals(View.VISIBLE, visibility(header, R.id.truelove_btn_layout));
        // Both subscribed before the click. The click opens the treasure once and asks for the
        // anchor card dialog to show.
        TestObserver<ITrueLoveClient_openTreasure_EventArgs> opened = RxBus.getDefault().register(ITrueLoveClient_openTreasure_EventArgs.class).test();
        TestObserver<AnchorCardDialogEvent> dialog = RxBus.getDefault().register(AnchorCardDialogEvent.class).test();
        header.findViewById(R.id.truelove_btn_layout).performClick();
        opened.assertValueCount(1);
        assertTrue(dialog.values().get(0).show);

        TestObserver<CardMessageEvent> skin = RxBus.getDefault().register(CardMessageEvent.class).test();
        // A dress-up carrying a skinUrl forwards that URL as a card message.
        view.onDressUp(new Dressup(Collections.singletonMap("skinUrl", "http://127.0.0.1/skin.png")));
        assertEquals("http://127.0.0.1/skin.png", skin.values().get(0).message);

        // logged out, the noble button asks for the login
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        header.findViewById(R.id.noble_privilege_layout).performClick();
        // Logging in afterwards does not replay the tapped action: there are still two web-view
        // calls and one login dialog.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        assertEquals(2, RecordedCalls.of(NavigationUtilApi.class, "toJSSupportedWebView").size());
        assertEquals(1, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
    }

    /** The uid of the subscribe service's latest call of the method. */
    private static Object asked(String method) {
        // Fails with an index error if the method was never called, since size() - 1 is then -1.
        List<RecordedCalls.Call> calls = RecordedCalls.of(ISubscribeCore.class, method);
        return calls.get(calls.size() - 1).args.get(0);
    }

    @Test
    public void theCardFollowsAndUnfollowsItsUserMovingTheFansAndOpensPrivateChatForTheSignedIn() {
        BasePersonalCardComponent<?, ?> card = cardOf(profile(903, 0));
        View header = header(card);
        TextView follow = card.getView().findViewById(R.id.personal_card_follow);
        // Opening the card queries the subscription state of its user.
        assertEquals(903L, asked("querySubscribe"));
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(0, 903, 9));
        follow.performClick();
        assertEquals(903L, asked("subscribe"));
        // A failed result for 903 and a success for 904 leave the fans count and the button
        // unchanged. Only 903's success adds a fan and switches the label.
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(903, false, ""));
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(904, true, ""));
        assertEquals("粉丝:9", text(header, R.id.user_info_fansNum));
        assertEquals("关注", follow.getText().toString());
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(903, true, ""));
        assertEquals("粉丝:10", text(header, R.id.user_info_fansNum));
        assertEquals("已关注", follow.getText().toString());
        // Private chat appends 903 as the latest entry of the chat list.
        card.getView().findViewById(R.id.personal_card_private_chat).performClick();
        assertEquals(Long.valueOf(903), BasicFunctionViewUtils.PRIVATE_CHATS.get(BasicFunctionViewUtils.PRIVATE_CHATS.size() - 1));
        card.dismiss();

        // the service says 904 is followed already: a tap unfollows, a second follows again
        card = cardOf(profile(904, 0));
        header = header(card);
        follow = card.getView().findViewById(R.id.personal_card_follow);
        RxBus.getDefault().post(new IArtistClient_onUserFansNumRsp_EventArgs(0, 904, 50));
        // The batch result marks 904 as followed before any tap, so the first tap unfollows.
        RxBus.getDefault().post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(900, Collections.singletonMap(904L, true)));
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        assertEquals(904L, asked("unSubscribe"));
        // Unfollowing takes away one fan, 50 to 49, and following again brings it back to 50.
        RxBus.getDefault().post(new ISubscribeClient_onUnSubscribeResult_EventArgs(904, true));
        assertEquals("粉丝:49", text(header, R.id.user_info_fansNum));
        follow.performClick();
        assertEquals(904L, asked("subscribe"));
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(904, true, ""));
        assertEquals("粉丝:50", text(header, R.id.user_info_fansNum));

        // logged out, both buttons ask for the login
        int follows = RecordedCalls.of(ISubscribeCore.class, "subscribe").size();
        int chats = BasicFunctionViewUtils.PRIVATE_CHATS.size();
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        follow.performClick();
        card.getView().findViewById(R.id.personal_card_private_chat).performClick();
        // While logged out, each tap asks for a login, two dialogs in all, and neither a subscribe
        // nor a private chat is recorded.
        assertEquals(2, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
        assertEquals(follows, RecordedCalls.of(ISubscribeCore.class, "subscribe").size());
        assertEquals(chats, BasicFunctionViewUtils.PRIVATE_CHATS.size());
        card.dismiss();

        // the user's own card has neither button
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(900));
        // Logged in again as 900, the user's own card hides the whole actions row.
        card = cardOf(profile(900, 0));
        assertEquals(View.GONE, card.getView().findViewById(R.id.personal_card_actions).getVisibility());
    }
}
