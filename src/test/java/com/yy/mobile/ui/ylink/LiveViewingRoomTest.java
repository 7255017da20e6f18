/*
 * Drives LiveViewingRoomProxy by posting events on RxBus and on PluginBus to a live room that is
 * opened the way TemplateRoomTest opens it, for template 16777217 with sid 31 and ssid 41. Each
 * result is read where the room leaves it. Toasts come from ShadowToast and dialogs from
 * ShadowDialog. Fragments come from the room's fragment manager, and calls to other cores come
 * from RecordedCalls, whose last entry is taken as the one the test caused. Sign-in events decide
 * which uid counts as the viewer, and the main looper is idled wherever a handler's result comes
 * from posted work.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.entlive.events.LiveActivityFinshEventArgs;
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs;
import com.example.configcenter.Publess;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.redpacket.newuserpacket.LiveRedPacketComponent;
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.RecordedCalls;
import com.yymobile.core.basechannel.event.ChannelMicKickEvent;
import com.yymobile.core.config.model.MobileLiveConfigData;
import com.yymobile.core.live.template.LiveTemplateLoginFailCore;
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs;
import com.yymobile.core.utils.IConnectivityCore.ConnectivityState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The live room's own events, as its viewing room hands them to LiveViewingRoomProxy. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewingRoomTest {
    private ActivityController<LiveTemplateActivity> controller;
    private LiveTemplateActivity room;

    @Before
    public void openRoom() {
        LoginUtil.isLogined(); // the host's sign-in state is up before anybody signs in
        TemplateRoomTest.startPlugin();
        controller = TemplateRoomTest.open("16777217", 31, 41);
        room = controller.get();
    }

    @After
    public void closeRoom() {
        controller.destroy();
    }

    @Test
    public void roleChangesAreToldByTheRoleCore() {
        RxBus.getDefault().post(new IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs("小鱼"));
        // The feedback toast names the user whose role was changed.
        assertEquals("已修改 小鱼 的频道身份", ShadowToast.getTextOfLatestToast());

        // Uid 77 signs in first, so the role change for 77 that follows concerns the viewer and
        // produces the viewer's own toast.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(77));
        RxBus.getDefault().post(new IChannelLinkClient_onChannelRolesChange_EventArgs(77, 100, true));
        assertEquals("你在本频道的身份已提升", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewUserRedPacketPopsUp() {
        RxBus.getDefault().post(new ReceiveLiveRedPacketEventArgs());
        // Fragment transactions run on the main looper, so it is idled before the fragment is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag(LiveRedPacketComponent.TAG));
    }

    @Test
    public void thePluginBusClosesTheRoom() {
        // The finish event arrives on the plug-in's own bus, not on RxBus.
        PluginBus.INSTANCE.get().post(new LiveActivityFinshEventArgs());
        assertTrue(room.isFinishing());
    }

    @Test
    public void aFailedSignInIsHandedToTheLoginFailCore() {
        IAuthClient_onLoginFail_EventArgs fail = new IAuthClient_onLoginFail_EventArgs();
        RxBus.getDefault().post(fail);

        List<RecordedCalls.Call> calls = RecordedCalls.of(LiveTemplateLoginFailCore.class, "onLoginFailInLiveRoom");
        RecordedCalls.Call last = calls.get(calls.size() - 1);
        // The core receives the viewing room, whose activity is this room, and the same event
        // object that was posted.
        assertSame(room, ((IViewingRoom<?>) last.args.get(0)).getActivity());
        assertSame(fail, last.args.get(1));
    }

    @Test
    public void leavingWifiForMobileDataIsToldButComingBackIsNot() {
        RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(
            ConnectivityState.ConnectedViaWifi, ConnectivityState.ConnectedViaMobile));
        assertEquals("正在非WiFi环境使用YY", ShadowToast.getTextOfLatestToast());

        // Reset clears the toast from the first event, so null afterwards means that moving back
        // to WiFi showed no toast.
        ShadowToast.reset();
        RxBus.getDefault().post(new IConnectivityClient_onConnectivityChange_EventArgs(
            ConnectivityState.ConnectedViaMobile, ConnectivityState.ConnectedViaWifi));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMicQueueKickIsToldToTheAdminAndToTheKickedUser() {
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(5));
        // A kick event for the signed-in uid 5 produces the first toast, and one for another uid,
        // 6, produces the second.
        RxBus.getDefault().post(new ChannelMicKickEvent(5));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        RxBus.getDefault().post(new ChannelMicKickEvent(6));
        assertEquals("你已被主播移除麦序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBindPhoneDialogLeadsToBindingOrToFeedback() {
        RxBus.getDefault().post(new ShowBindPhoneDialogEventArgs());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("根据国家规定，需绑定手机号后才能继续操作",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<RecordedCalls.Call> calls = RecordedCalls.of(NavigationUtilApi.class, "toBindPhoneNumberActivity");
        // Confirming opens the bind-phone page, and the room is passed as the activity it starts
        // from.
        assertSame(room, calls.get(calls.size() - 1).args.get(0));

        // The shared config flag is true only while the event is posted, so only this second
        // dialog is built with the neutral feedback button, and later tests see the flag as false
        // again.
        Publess.of(MobileLiveConfigData.class).getData().showFeedback = true;
        RxBus.getDefault().post(new ShowBindPhoneDialogEventArgs());
        Publess.of(MobileLiveConfigData.class).getData().showFeedback = false;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // MobileLiveFeedback.OPENED records each activity that feedback was opened from, and the
        // last entry must be this room.
        assertSame(room, MobileLiveFeedback.OPENED.get(MobileLiveFeedback.OPENED.size() - 1));
    }
}
