/*
 * Robolectric tests for BaseSecondVideoInfoComponent through SecondVideoHeader, a minimal subclass
 * whose whole view is one TextView. The subclass also records the last follow state it was given.
 * header() clears the call recorders, signs in as user 7 and commits the fragment into a plain
 * FragmentActivity. The tests then post VideoPlayInfo, user-info, follow, clear-screen and channel
 * events on RxBus, and they check the nickname, the follow flag, the visibility, the core calls
 * recorded through RecordedCalls and the toasts. The close method posts STOP for both streams and
 * signs out before destroying the activity, so the next test starts from stopped streams.
 */
package com.yy.mobile.ui.programinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribedNotifyOpenPushPermissionManager;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The second-video user's header as a live room's component subclasses it: its nickname, follow button and
 * visibility follow the second video stream that the media SDK reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondVideoInfoTest {
    /** The host's header: a nickname and whether the user is followed, shown while the second video plays. */
    public static class SecondVideoHeader extends BaseSecondVideoInfoComponent {
        /**
         * The only view this header has; its visibility and text are what the tests assert.
         */
        TextView nick;
        /**
         * Holds the last value the base class passed to setFollowState.
         */
        boolean followed;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base class's onCreateView still runs, but its result is discarded and the
            // TextView becomes the fragment's view.
            super.onCreateView(inflater, container, savedInstanceState);
            nick = new TextView(getContext());
            return nick;
        }

        @Override
        protected void setNickName(String nickName) {
            nick.setText(nickName);
        }

        @Override
        protected void setFollowState(boolean isFollowed) {
            followed = isFollowed;
        }

        @Override
        protected void showComponentLayout() {
            nick.setVisibility(View.VISIBLE);
        }

        @Override
        protected void hideComponentLayout() {
            nick.setVisibility(View.GONE);
        }
    }

    private ActivityController<FragmentActivity> controller;

    @After
    public void close() {
        RxBus.getDefault().post(new VideoPlayInfo(21, 1, true, VideoPlayStatus.STOP));
        RxBus.getDefault().post(new VideoPlayInfo(20, 0, true, VideoPlayStatus.STOP));
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        controller.destroy();
    }

    private SecondVideoHeader header() {
        // Clearing the recorders makes get(0) lookups and the count of 1 in the tests refer only
        // to calls made in this test.
        RecordedCalls.clear();
        SubscribedNotifyOpenPushPermissionManager.SHOWN.clear();
        LoginUtil.isLogined(); // the sign-in state listens from its first use
        // Signs in as 7, the user id the batch follow result below is posted for.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(7));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        SecondVideoHeader header = new SecondVideoHeader();
        // commitNow attaches the fragment synchronously, so the view exists when the header is
        // returned.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        return header;
    }

    @Test
    public void theSecondUserShowsWhileTheSecondVideoPlaysWithItsShortNickname() {
        SecondVideoHeader header = header();
        assertEquals(View.GONE, header.nick.getVisibility());

        // Stream 20 has index 0 and stream 21 has index 1; once index 1 plays, the header shows
        // and the core is asked for user 21's details and follow state.
        RxBus.getDefault().post(new VideoPlayInfo(20, 0, true, VideoPlayStatus.PLAYING));
        RxBus.getDefault().post(new VideoPlayInfo(21, 1, true, VideoPlayStatus.PLAYING));
        assertEquals(View.VISIBLE, header.nick.getVisibility());
        assertEquals(21L, RecordedCalls.of(IUserCore.class, "requestDetailUserInfo").get(0).args.get(0));
        assertEquals(21L, RecordedCalls.of(ISubscribeCore.class, "querySubscribe").get(0).args.get(0));

        // Details for user 20 leave the nickname empty, while the 8-character nickname of user 21
        // is cut to its first 6 characters plus "...".
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(20, user(20, "第一路"), false, null));
        assertEquals("", header.nick.getText().toString());
        RxBus.getDefault().post(new IUserClient_onRequestDetailUserInfo_EventArgs(21, user(21, "第二路的主播昵称"), false, null));
        assertEquals("第二路的主播...", header.nick.getText().toString());
        // The follow result for signed-in user 7 maps 21 to true, which sets the follow flag.
        RxBus.getDefault().post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(7, Collections.singletonMap(21L, true)));
        assertTrue(header.followed);

        // Clearing the screen hides the header and restoring it shows the header again; a
        // stop-switch event with false hides it and one with true shows it.
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(true));
        assertEquals(View.GONE, header.nick.getVisibility());
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
        assertEquals(View.VISIBLE, header.nick.getVisibility());
        RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false));
        assertEquals(View.GONE, header.nick.getVisibility());
        RxBus.getDefault().post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(true));
        assertEquals(View.VISIBLE, header.nick.getVisibility());

        // Leaving the channel clears the nickname and the follow flag and hides the header. A
        // later clear-screen false still makes it visible, and only the STOP of stream 21 hides it
        // again.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(new ChannelInfo()));
        assertEquals("", header.nick.getText().toString());
        assertEquals(false, header.followed);
        assertEquals(View.GONE, header.nick.getVisibility());
        RxBus.getDefault().post(new ITouchClearScreen_EventArgs(false));
        assertEquals(View.VISIBLE, header.nick.getVisibility());
        RxBus.getDefault().post(new VideoPlayInfo(21, 1, true, VideoPlayStatus.STOP));
        assertEquals(View.GONE, header.nick.getVisibility());
    }

    @Test
    public void followingTheSecondUserToastsTheResult() {
        SecondVideoHeader header = header();
        RxBus.getDefault().post(new VideoPlayInfo(20, 0, true, VideoPlayStatus.PLAYING));
        RxBus.getDefault().post(new VideoPlayInfo(21, 1, true, VideoPlayStatus.PLAYING));

        // The tap subscribes to user 21, whose id is read back from the recorded subscribe call.
        header.clickProfileAnchor();
        assertEquals(21L, RecordedCalls.of(ISubscribeCore.class, "subscribe").get(0).args.get(0));
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(21, true, null));
        // The success toast is checked only after the main looper has run, while the failure toast
        // below is checked without idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(SubscribedNotifyOpenPushPermissionManager.SHOWN.contains(21L));
        assertTrue(header.followed);

        header.clickProfileAnchor();
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(21, false, ""));
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
        assertEquals(false, header.followed);

        // Exactly one call is recorded because header() cleared the recorder.
        header.showLoginDialog();
        assertEquals(1, RecordedCalls.of(BaseFragmentApi.class, "showLoginDialog").size());
    }

    /**
     * Builds a UserInfo with only its id and nickname set, which is all these tests read.
     */
    private static UserInfo user(long uid, String nick) {
        UserInfo info = new UserInfo();
        info.userId = uid;
        info.nickName = nick;
        return info;
    }
}
