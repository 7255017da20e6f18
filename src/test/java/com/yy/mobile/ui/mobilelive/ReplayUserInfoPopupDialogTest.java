/*
 * Tests the user card that a tap on the replay screen's anchor head opens for anchor 501, with the
 * viewer starting as a guest. Each section of the card is filled by its own service answer posted
 * on RxBus: user details, the verified badge, live status, profile, fans count and tab counts.
 * Answers for another uid or another request are dropped. Following goes through login first, then
 * a subscribe whose recorded return value must come back in the result's context before the fans
 * count moves. The helpers idle the main looper after each post and read the card's views by id.
 */
package com.yy.mobile.ui.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayNum_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onRequestLiveShowStatus_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResultWithContext_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserInfoClient_onQupaiInfoRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.common.MobileLiveNoDataFragment;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.ent.v2.EntContextV2;
import com.yymobile.core.mobilelive.MobileLiveInfo;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The user card of the replay screen, as a tap on the replay control's anchor head shows it for the anchor. */
@RunWith(RobolectricTestRunner.class)
public class ReplayUserInfoPopupDialogTest {
    /**
     * Uid in every answer the card should accept; ANCHOR + 1 checks that answers for others are
     * ignored.
     */
    private static final long ANCHOR = 501;
    private ActivityController<MobileLiveReplayActivity> controller;
    private ReplayUserInfoPopupDialog card;

    @Before
    public void aGuestOpensTheAnchorsCard() {
        // LoginUtil is touched before the logout, since it only hears auth events from its first
        // use.
        LoginUtil.isLogined();
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        controller = MobileLiveReplayTest.open("r20", ANCHOR);
        // The tap shows the card as a fragment, and idling commits it so the tag lookup finds it.
        controller.get().findViewById(R.id.replay_anchor_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        card = (ReplayUserInfoPopupDialog) controller.get().getSupportFragmentManager()
            .findFragmentByTag(ReplayUserInfoPopupDialog.TAG);
    }

    @After
    public void close() {
        controller.destroy();
        // Logging out again keeps a login made in one test out of the next.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
    }

    private View view(int id) {
        // card is null if the tap showed nothing, and this then throws.
        return card.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Object> lastCall(Class<?> core, String method) {
        List<RecordedCalls.Call> calls = RecordedCalls.of(core, method);
        // Arguments of the most recent call; this throws if the method was never called.
        return calls.get(calls.size() - 1).args;
    }

    private static void anchorProfile() {
        EntUserInfo profile = new EntUserInfo();
        profile.uid = ANCHOR;
        // A profile for ANCHOR with user type 1; once it arrives, the card asks for the anchor's
        // fans count.
        profile.userType = 1;
        post(new IProfileClient_onRequestProfile_EventArgs(profile));
    }

    @Test
    public void theCardShowsTheUserAsTheServiceAnswers() {
        // Opening the card has already asked for the anchor's details.
        assertEquals(ANCHOR, lastCall(IUserCore.class, "requestDetailUserInfo").get(0));
        UserInfo user = new UserInfo();
        user.nickName = "小明";
        user.gender = Gender.Female;
        user.signature = "爱唱歌";
        post(new IUserClient_onRequestDetailUserInfo_EventArgs(ANCHOR, user, false, null));
        assertEquals("小明", text(R.id.tv_nickname));
        // The right-hand drawable, index 2 in left, top, right, bottom order, is set for this
        // Female user.
        assertNotNull(((TextView) view(R.id.tv_nickname)).getCompoundDrawables()[2]);
        assertEquals(View.VISIBLE, view(R.id.tv_sign).getVisibility());
        assertEquals("爱唱歌", text(R.id.tv_sign));

        HashMap<Long, Uint32> authV = new HashMap<>();
        authV.put(ANCHOR, new Uint32(1));
        // An auth-V map giving ANCHOR the value 1 shows the badge.
        post(new IAuthVClient_onGetAuthVList_EventArgs(0, authV, null));
        assertEquals(View.VISIBLE, view(R.id.iv_auth_v).getVisibility());

        MobileLiveInfo live = new MobileLiveInfo();
        live.anchorUid = ANCHOR;
        live.location = "广州";
        post(new IMobileLiveClient_onRequestLiveShowStatus_EventArgs(0, live));
        assertEquals("广州", text(R.id.tv_location));

        anchorProfile();
        assertEquals(ANCHOR, lastCall(IProfileCore.class, "queryFansNum").get(0));
        // A fans count for ANCHOR + 1 is dropped and the text stays empty; the count for ANCHOR
        // then shows as 粉丝 12.
        post(new IProfileClient_onQueryFansNum_EventArgs(0, ANCHOR + 1, 99));
        assertEquals("", text(R.id.tv_fans_count));
        post(new IProfileClient_onQueryFansNum_EventArgs(0, ANCHOR, 12));
        assertEquals("粉丝 12", text(R.id.tv_fans_count));
    }

    @Test
    public void aGuestIsAskedToLogInAndAFollowOfTheCardCountsTheNewFan() {
        // A guest's tap asks for login on the replay screen instead of following.
        view(R.id.tv_follow).performClick();
        assertEquals(controller.get(), LoginUtil.LOGIN_DIALOGS.get(LoginUtil.LOGIN_DIALOGS.size() - 1));

        post(new IAuthClient_onLoginSucceed_EventArgs(900));
        anchorProfile();
        post(new IProfileClient_onQueryFansNum_EventArgs(0, ANCHOR, 12));
        view(R.id.tv_follow).performClick();
        // Logged in with a count of 12, the tap gets 500 ms on the looper before the subscribe
        // record is read. The spinner stays up while the follow is pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<RecordedCalls.Call> follows = RecordedCalls.of(ISubscribeCore.class, "subscribeWithContext");
        RecordedCalls.Call follow = follows.get(follows.size() - 1);
        assertEquals(ANCHOR, follow.args.get(0));
        assertEquals(View.VISIBLE, view(R.id.pb_following).getVisibility());

        // A result whose context is another string leaves the count at 12.
        post(new ISubscribeClient_onSubscribeResultWithContext_EventArgs(ANCHOR, true, new EntContextV2("another")));
        assertEquals("粉丝 12", text(R.id.tv_fans_count));
        // The context built from the subscribe call's recorded return value matches, so the count
        // goes to 13 and the button reads followed. The spinner also hides, a success toast shows
        // and the push-permission guide is recorded for ANCHOR.
        post(new ISubscribeClient_onSubscribeResultWithContext_EventArgs(ANCHOR, true,
            new EntContextV2((String) follow.answer)));
        assertEquals("粉丝 13", text(R.id.tv_fans_count));
        assertEquals("已关注", text(R.id.tv_follow));
        assertEquals(View.GONE, view(R.id.pb_following).getVisibility());
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        List<Long> guided = SubscribedNotifyOpenPushPermissionManager.SHOWN;
        assertEquals(ANCHOR, (long) guided.get(guided.size() - 1));
    }

    @Test
    public void aTapOnThePortraitOpensTheUsersProfile() {
        view(R.id.iv_portrait).performClick();
        // The portrait opens the profile with the screen, the anchor uid and 0.
        assertEquals(Arrays.<Object>asList(controller.get(), ANCHOR, 0),
            lastCall(NavigationUtilApi.class, "toProfile"));
    }

    @Test
    public void theCountsShowAndTheReplayTabOpensAndClosesItsPane() {
        // The qupai count comes from the map's count entry and the replay count from the
        // replay-number answer: 3 and 0 here.
        post(new IUserInfoClient_onQupaiInfoRsp_EventArgs(0, ANCHOR, "", Collections.singletonMap("count", "3")));
        post(new IMobileLiveClient_onGetReplayNum_EventArgs(ANCHOR, 0));
        assertEquals("3", text(R.id.tv_qupai_count));
        assertEquals("0", text(R.id.tv_tieba_count));

        // A first tap on the replay tab checks it, shows its indicator, hides the location and
        // opens the no-data pane, with zero replays here. A second tap undoes all of it.
        view(R.id.layout_tieba).performClick();
        assertTrue(card.getChildFragmentManager().findFragmentById(R.id.layout_content)
            instanceof MobileLiveNoDataFragment);
        assertTrue(((RadioButton) view(R.id.rb_tieba)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.view_indicator_2).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_location).getVisibility());

        view(R.id.layout_tieba).performClick();
        assertFalse(((RadioButton) view(R.id.rb_tieba)).isChecked());
        assertEquals(View.GONE, view(R.id.view_indicator_2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_location).getVisibility());
    }

    @Test
    public void inLandscapeAnOpenTabShowsAsATitleAndItsCloseButtonClosesTheCard() {
        // With the tab open, going landscape hides the portrait layout and shows the tab as a
        // title with its count, 回放(0).
        view(R.id.layout_tieba).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
        assertEquals(View.GONE, view(R.id.portrait_container).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.landscape_container).getVisibility());
        assertEquals("回放(0)", text(R.id.tv_landscape_title));

        view(R.id.iv_landscape_close).performClick();
        // Idled so the dismiss commits before the tag lookup proves the card is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(ReplayUserInfoPopupDialog.TAG));
    }
}
