/*
 * Receives live-room bus events and answers them on behalf of an AudienceLiveViewingRoom, to which
 * every IViewingRoom member is delegated through Kotlin's "by". Events arrive only between
 * onEventBind and onEventUnBind, which attach and detach the generated binder. Role events go to
 * RoleModuleCore and login failures go to LiveTemplateLoginFailCore. Other events show a red
 * packet, a toast or a dialog, or finish the activity. The red-packet and network handlers first
 * check checkActivityValid, so a closing activity is not touched.
 */
package com.yy.mobile.ui.ylink

import android.os.Build
import android.support.v4.app.FragmentActivity

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.events.LiveActivityFinshEventArgs
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs
import com.example.configcenter.Publess
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCommonAuthUnicast_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.redpacket.newuserpacket.LiveRedPacketComponent
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.FeedbackDialogListener
import com.yy.mobile.ui.utils.dialog.FeedbackOkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.event.ChannelMicKickEvent
import com.yymobile.core.config.model.MobileLiveConfigData
import com.yymobile.core.live.template.LiveTemplateLoginFailCore
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs
import com.yymobile.core.role.RoleModuleCore
import com.yymobile.core.utils.IConnectivityCore

/**
 * Delegates the viewing room to [AudienceLiveViewingRoom] and handles room-level bus events on its behalf.
 */
class LiveViewingRoomProxy(parent: AudienceLiveViewingRoom) : IViewingRoom<IChannelBaseParam> by parent, EventCompat {

    //脚手架event bind of project
    private var mLiveViewingRoomProxySniperEventBinder: EventBinder<LiveViewingRoomProxy>? = null

    /**
     * Creates the generated binder only on the first call and reuses it afterwards, so binding
     * again does not make a second binder.
     */
    override fun onEventBind() {
        if (mLiveViewingRoomProxySniperEventBinder == null) {
            mLiveViewingRoomProxySniperEventBinder = `LiveViewingRoomProxy$$EventBinder`()
        }

        mLiveViewingRoomProxySniperEventBinder?.bindEvent(this)
    }

    /**
     * Does nothing if onEventBind never ran, because the binder is still null.
     */
    override fun onEventUnBind() {
        mLiveViewingRoomProxySniperEventBinder?.unBindEvent()
    }

    /**
     * With sync = true, the role core gets the name on the thread that posted the event.
     */
    @BusEvent(sync = true)
    fun onChannelRolesChangeFeedback(busEventArgs: IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs) {
        val name = busEventArgs.name
        ICoreManagerBase.getCore(RoleModuleCore::class.java).onChannelRolesChangeFeedback(activity, name)
    }

    /**
     * The event's fields are not read; only the activity goes to the role core.
     */
    @BusEvent(sync = true)
    fun onCommonAuthUnicast(busEventArgs: IChannelLinkClient_onCommonAuthUnicast_EventArgs) {
        ICoreManagerBase.getCore(RoleModuleCore::class.java).onCommonAuthUnicast(activity)
    }

    /**
     * Logs the uid, role and direction before passing them unchanged to the role core, so the log
     * shows what the core was given.
     */
    @BusEvent(sync = true)
    fun onChannelRolesChange(busEventArgs: IChannelLinkClient_onChannelRolesChange_EventArgs) {
        val uid = busEventArgs.uid
        val role = busEventArgs.role
        val isUp = busEventArgs.isUp

        MLog.info(TAG, "onChannelRolesChange uid = " + uid + " isUp = " + isUp + " role = " + role)
        ICoreManagerBase.getCore(RoleModuleCore::class.java).onChannelRolesChange(activity, uid, role, isUp)
    }


    /**
     * Skips a null event and any activity that fails checkActivityValid. The cast assumes the
     * room's activity is a FragmentActivity.
     */
    @BusEvent()
    fun onReceiveLiveRedPacket(eventArgs: ReceiveLiveRedPacketEventArgs?) {
        if (checkActivityValid() && eventArgs != null) {
            LiveRedPacketComponent.showNewinstance(activity as FragmentActivity, eventArgs)
        }
    }

    /**
     * Listens on the bus named "plugin_pluginunionlive" instead of the default bus. It finishes
     * the activity only when one is present.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    fun liveActivityFinshEventArgs(args: LiveActivityFinshEventArgs) {
        if(activity!=null){
            activity.finish()
        }
    }
    /**
     * Passes this proxy, not the parent, as the room. The safe call does nothing if getCore
     * returns null.
     */
    @BusEvent
    fun onLoginFail(args: IAuthClient_onLoginFail_EventArgs) {
        MLog.info(TAG, "[onLoginFail] args = $args")
        ICoreManagerBase.getCore(LiveTemplateLoginFailCore::class.java)?.onLoginFailInLiveRoom(this, args)
    }

    @BusEvent
    fun onConnectivityChange(busEventArgs:IConnectivityClient_onConnectivityChange_EventArgs) {
        var previousState =  busEventArgs.previousState
        val currentState = busEventArgs.currentState

        MLog.info(TAG, "checkNetWorkStatus: previousState = %s, currentState = %s", previousState, currentState)

        // Shows a toast only on a switch to mobile data from Wi-Fi or from no network. Wi-Fi to
        // mobile shows it, mobile to mobile does not, and mobile to Wi-Fi does not.
        if ((previousState == IConnectivityCore.ConnectivityState.ConnectedViaWifi || previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable) && currentState == IConnectivityCore.ConnectivityState.ConnectedViaMobile) {
            if (checkActivityValid()) {
                SingleToastUtil.showToast("正在非WiFi环境使用YY")
            }
        }
    }
    /**
     * The same mic-kick event reaches both sides. If adminUid equals the logged-in uid, this user
     * did the kick and sees a success message; anyone else is told they were removed from the mic
     * queue.
     */
    @BusEvent(sync = true)
    fun channelMicStateMicKickLeave(busEventArgs: ChannelMicKickEvent) {
        val adminUid = busEventArgs.adminUid
        if (adminUid == LoginUtil.getUid()) {
            Toast.makeText(BasicConfig.getInstance().appContext, "操作成功", 1).show()
        } else {
            Toast.makeText(BasicConfig.getInstance().appContext, "你已被主播移除麦序", 1).show()
        }
    }
    /**
     * Builds the bind-phone confirmation dialog from string resources. Whether it shows the
     * feedback entry comes from MobileLiveConfigData.showFeedback.
     */
    @BusEvent
    fun recShowBindPhoneDialog(args: ShowBindPhoneDialogEventArgs) {
            dialogManager.showDialog(FeedbackOkCancelColorDialog(activity.getString(R.string.mobile_live_bind_tip),
                    activity.getString(R.string.mobile_live_bind_tip_ok),
                    0,
                    activity.getString(R.string.mobile_live_bind_tip_cancel), 0, true, false, object : DialogLinkManager.OkCancelDialogListener {
                override fun onOk() {
                    // The !! throws if NavigationUtilApi is not registered with CoreApiManager.
                    CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)!!.toBindPhoneNumberActivity(activity,false)
                }

                // Cancelling only closes the dialog; nothing else runs.
                override fun onCancel() {
                }
            }, object : FeedbackDialogListener {
                override fun gotoFeedbackServerCenter() {
                    MobileLiveFeedback.gotoFeedbackServerCenter(activity, 1, 1)
                }
            }, Publess.of(MobileLiveConfigData::class.java)
                    .data.showFeedback))
    }

    /**
     * Returns false for a missing or finishing activity. isDestroyed is checked only from API 17,
     * so on older devices a destroyed but not finishing activity still passes.
     */
    private fun checkActivityValid(): Boolean {
        if (activity == null || activity.isFinishing) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
            return false
        }
        return true
    }


    /**
     * The tag uses the parent's name, so this proxy's log lines appear under
     * AudienceLiveViewingRoom.
     */
    companion object {
        const val TAG = "AudienceLiveViewingRoom"
    }

}
