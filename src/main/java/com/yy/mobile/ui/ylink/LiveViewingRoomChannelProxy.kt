/*
 * Handles channel-link bus events for an audience live viewing room, and forwards every
 * IViewingRoom member to the parent room. Type changes and transfers resolve a template scene and
 * apply it to the root. Join failures, kicks and multi-client conflicts open dialogs whose buttons
 * leave the channel, rejoin, swap to the next channel or finish the activity. Kickoffs of other
 * users are announced in public chat; when the kicked user's details are not cached, the kickoff
 * waits in a map until onRequestDetailUserInfo delivers them. Handlers receive events only between
 * onEventBind and onEventUnBind, and the join time set there or on join success is the base of the
 * leave report.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.SpdtProxy
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.UnionReportUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelTypeChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKickNotify_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.statistic.StatisticService
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.utils.dialog.OkDialogListener
import com.yy.mobile.ui.violent.ViolentHintsInjector
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyapi.event.ChangEntTemplate
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channel.OtherUserCurrentChannelKickoffInfo
import com.yymobile.core.pluginsconfig.PluginConfigManager
import com.yymobile.core.statistic.VideoSwipeSwitchCostSampling
import com.yymobile.core.user.UserInfo

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap
import java.util.TreeMap

/**
 * Members used below without a receiver, such as sid, sSid, templateId, dialogManager,
 * channelBaseParam, getActivity() and autoSwapToNextChannel(), are not declared in this class and
 * resolve through the IViewingRoom delegation to parent.
 */
class LiveViewingRoomChannelProxy(parent: AudienceLiveViewingRoom) :
        IViewingRoom<IChannelBaseParam> by parent,
        EventCompat {

    companion object {
        const val TAG = "LiveViewingRoomChannelProxy"
    }

    /**
     * Pending kickoff notices keyed by uid, for users whose info was not cached when they were
     * kicked. A second kickoff for the same uid replaces the first. Entries leave when announced,
     * or all at once on join success, channel leave and unbind.
     */
    private val mKickOffUserCacheMap = TreeMap<Long, OtherUserCurrentChannelKickoffInfo>()
    /**
     * Wall-clock millis of the latest join. leaveCurrentChannel reports now minus this value, so a
     * join at 1,000 and a leave at 61,000 report "60000". It stays 0 until a join is seen.
     */
    private var joinChannelStampTime: Long = 0
    private val networkWarningManager = NetworkWarningManager()

    /**
     * Created on the first onEventBind and kept, so later binds reuse the same binder.
     */
    private var mLiveViewingRoomChannelProxySniperEventBinder: EventBinder<LiveViewingRoomChannelProxy>? = null
    override fun onEventBind() {
        if (mLiveViewingRoomChannelProxySniperEventBinder == null) {
            mLiveViewingRoomChannelProxySniperEventBinder = `LiveViewingRoomChannelProxy$$EventBinder`()
        }
        mLiveViewingRoomChannelProxySniperEventBinder?.bindEvent(this)
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        // Being in the channel already at bind time means the join-success event may have fired
        // before this proxy listened, so the start time is taken here instead.
        if (channelLinkCore.channelState == ChannelState.In_Channel) {
            joinChannelStampTime = System.currentTimeMillis()
        }
    }

    override fun onEventUnBind() {
        mLiveViewingRoomChannelProxySniperEventBinder?.unBindEvent()
        // Clearing drops pending notices, so none is announced after the room stops listening.
        mKickOffUserCacheMap.clear()
    }

    @BusEvent
    @SuppressLint("CheckResult")
    fun onCurrentChannelTypeChange(busEventArgs: IChannelLinkClient_onCurrentChannelTypeChange_EventArgs) {
        val info = busEventArgs.info
        MLog.info(TAG, "onCurrentChannelTypeChange called with: busEventArgs info = $info")
        // The event carries its own template id and sids. The scene they resolve to replaces the
        // root's scene, and a failure is only logged.
        updateChannelInfo(info.templateid, info.topSid, info.subSid)
                .subscribe({ templateViewScene ->
                    applySceneToRoot(templateViewScene)
                }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"))
    }


    /**
     * Spdt.inject(this) runs here, and templateFilter below is read through SpdtProxy;
     * onUpdateCurrentChannelInfo is the only reader.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Spdt.inject(this)
    }

    private val templateFilter by SpdtProxy<SpdtTemplateFilter>()


    @BusEvent
    @SuppressLint("CheckResult")
    fun onChannelTuoRenChanged(busEventArgs: IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
        val channelInfo = busEventArgs.info
        MLog.info(TAG, "onChannelTuoRenChanged channelInfo = $channelInfo")
        // Null info is ignored. Unlike a type change, the template id comes from the link core,
        // and only the sids come from the event.
        if (channelInfo != null) {
            updateChannelInfo(ICoreManagerBase.getChannelLinkCore().templateId, channelInfo.topSid, channelInfo.subSid)
                    .subscribe({ templateViewScene ->
                        applySceneToRoot(templateViewScene)
                    }, RxUtils.errorConsumer(TAG, "updateChannelInfo error"))
        }
    }

    @BusEvent(sync = true)
    @SuppressLint("CheckResult")
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val channelInfo = busEventArgs.info
        MLog.info(TAG, "onJoinChannelSuccess channelInfo = $channelInfo")
        // Kick notices still pending from the previous channel are dropped so they are not
        // announced in the new one.
        if (mKickOffUserCacheMap.size > 0) {
            mKickOffUserCacheMap.clear()
        }
        // The violation check only writes logs. It is observed on the main thread and does not
        // change the room.
        ViolentHintsInjector.authRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authViolationInfo ->
                    if (authViolationInfo.data?.isDefrost != null &&
                            authViolationInfo.data?.lastDefrostTime != null) {
                        MLog.info(TAG, "[dev_a]  刚解冻  ")
                    }
                    if (authViolationInfo != null && authViolationInfo.isViolation == true) {
                        MLog.info(TAG, "[dev_a]  被单独封了 ")
                    } else {
                        MLog.info(TAG, "[dev_a]  没被单独封")
                    }
                }, RxUtils.errorConsumer(TAG, "authRx error"))
        // The timestamp is set before onJoinSuc, so the leave report measures from this join.
        joinChannelStampTime = System.currentTimeMillis()
        onJoinSuc()
    }

    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        val info = busEventArgs.info
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[leaveCurrentChannel]")
        }
        mKickOffUserCacheMap.clear()
        ChannelUtils.AddChannelPerfCollect.onCurrentChannelLeaved(info)
        val keys = HashMap<String, String>()
        // Elapsed millis since the last recorded join, as a decimal string.
        keys["key1"] = (System.currentTimeMillis() - joinChannelStampTime).toString()
        UnionReportUtil.onReport(LoginUtil.getUid(),
                "11111",
                "0000",
                keys
        )
    }

    @BusEvent(sync = true)
    fun onOtherUserCurrentChannelKickoff(busEventArgs: IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs) {
        val channelKickoffInfo: OtherUserCurrentChannelKickoffInfo = busEventArgs.channelKickoffInfo
        MLog.info(TAG, "[onOtherUserCurrentChannelKickoff] OtherUserCurrentChannelKickoffInfo = $channelKickoffInfo")
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        // A notice goes out only while still in the channel and when toSubSid is -1 or 0. A
        // kickType other than 0, 1 or 2 sends nothing. An uncached user is parked in the map and a
        // detail request is sent.
        if (channelLinkCore.channelState == ChannelState.In_Channel &&
                (channelKickoffInfo.toSubSid == -1L || channelKickoffInfo.toSubSid == 0L)) {
            val userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(channelKickoffInfo.uid)
            if (userInfo != null) {
                val userName = userInfo.nickName
                if (channelKickoffInfo.kickType == 0) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("通知：" + userName + " 被管理员踢出频道")
                } else if (channelKickoffInfo.kickType == 1) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("通知：" + userName + " 被管理员封ID")
                } else if (channelKickoffInfo.kickType == 2) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("通知：" + userName + " 被管理员封IP")
                }
            } else {
                // user info not cached yet: remember the kickoff and announce it once the details arrive
                mKickOffUserCacheMap[channelKickoffInfo.uid] = channelKickoffInfo
                ICoreManagerBase.getUserCore().requestDetailUserInfo(channelKickoffInfo.uid, false)
            }
        }
    }

    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val userId: Long = busEventArgs.userId
        val info: UserInfo? = busEventArgs.info
        val isLocalData: Boolean = busEventArgs.isLocalData
        val error = busEventArgs.error
        var channelKickoffInfo: OtherUserCurrentChannelKickoffInfo? = null
        // Failed lookups, missing info, non-positive ids and an empty cache fall through with no
        // effect. The map lookup uses the event's userId, so answers for users with no pending
        // kickoff are ignored too.
        if (error == null && info != null && userId > 0 && mKickOffUserCacheMap.size > 0) {
            channelKickoffInfo = mKickOffUserCacheMap[userId]
            if (channelKickoffInfo != null) {
                val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
                // The channel state and toSubSid are checked again because the state may have
                // changed while the details were loading. If the check fails, the entry stays
                // until the next clear.
                if (channelLinkCore.channelState == ChannelState.In_Channel &&
                        (channelKickoffInfo.toSubSid == -1L || channelKickoffInfo.toSubSid == 0L)) {
                    val userName = info.nickName
                    if (channelKickoffInfo.kickType == 0) {
                        ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("通知：" + userName + " 被管理员踢出频道")
                    } else if (channelKickoffInfo.kickType == 1) {
                        ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("通知：" + userName + " 被管理员封ID")
                    } else if (channelKickoffInfo.kickType == 2) {
                        ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("通知：" + userName + " 被管理员封IP")
                    }
                    // The entry is removed after this branch even when kickType is outside 0 to 2
                    // and nothing was sent, so each kickoff is handled at most once.
                    mKickOffUserCacheMap.remove(userId)
                }
            }
        }
    }

    @BusEvent(sync = true)
    @SuppressLint("CheckResult")
    fun onUpdateCurrentChannelInfo(args: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        MLog.info(TAG, "[onUpdateCurrentChannelInfo] ${args.channelInfo}")
        val channelInfo = args.channelInfo
        var templateId: String? = null
        if (channelInfo != null) {
            // The plugin config maps the channel's original template id and sids to a plugin id.
            // templateId stays null when channelInfo is null or no plugin matches, and a null id
            // reaches the filter as an empty string.
            val plugin = PluginConfigManager.getInstance().getPlugin(channelInfo.templateid, channelInfo.topSid, channelInfo.subSid)
            if (plugin != null) {
                templateId = plugin.plugin
            }
            MLog.info(TAG, "originTemplateId = ${channelInfo.templateid}, templateId = $templateId")
        }
        // filtered template: leave the channel and move on to the next one once the user confirms
        if (templateFilter.templateFilter(templateId ?: "")) {
            leaveChannel()
            // This subscription only logs join successes. It ends when the activity is destroyed
            // or when the user confirms the dialog, and it is disposed before the swap.
            val receiveJoinChannel = RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
                    .compose((getActivity() as RxFragmentActivity).bindUntilEvent<IChannelLinkClient_onJoinChannelSuccess_EventArgs>(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { MLog.info(TAG, "receive join channel success") }
            dialogManager.showDialog(OkDialog(getActivity().getString(R.string.str_no_channel_error), false,
                    object : OkDialogListener {
                        override fun onOk() {
                            // A tap can arrive after the activity began finishing, so the swap
                            // happens only while it is valid.
                            if (checkActivityValid()) {
                                receiveJoinChannel.dispose()
                                autoSwapToNextChannel()
                            }
                        }
                    }))
        }
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelTimeout(busEventArgs: IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) {
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelTimeout parseJoinError code = " + error.code)
        // The swipe-switch cost sample is cancelled before the activity check, so it is cancelled
        // even when no dialog is shown.
        StatisticService.instance()[VideoSwipeSwitchCostSampling::class.java]!!.cancel()
        if (!checkActivityValid()) {
            MLog.info(TAG, " onRequestJoinChannelTimeout not isResumed")
            return
        }
        // The message comes from the error code. OK always leaves the channel, but it finishes the
        // activity only if the activity is still valid.
        dialogManager.showDialog(OkDialog(ChannelUtils.parseJoinError(getActivity(), error.code), false,
                object : OkDialogListener {
                    override fun onOk() {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "onRequestJoinChannelTimeout onOK")
                        }
                        leaveChannel()
                        if (checkActivityValid()) {
                            getActivity().finish()
                        }
                    }
                }))
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelError(busEventArgs: IChannelLinkClient_onRequestJoinChannelError_EventArgs) {
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelError parseJoinError code = " + error.code)
        // As with a timeout, sampling is cancelled before the activity is checked.
        StatisticService.instance()[VideoSwipeSwitchCostSampling::class.java]!!.cancel()
        if (!checkActivityValid()) {
            MLog.info(TAG, " onRequestJoinChannelError channel not checkActivityValid")
            return
        }
        // 6, 401 and 405 are the errors that ask for a channel password
        if (error.code != 6 &&
                error.code != 401 &&
                error.code != 405) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "[dev_a] 进入频道失败，非输入密码的情况 ")
            }
            // Non-password errors get the shared failure dialog, with the message built from the
            // application context.
            showJoinChannelFailedDialogByStr(ChannelUtils.parseJoinError(BasicConfig.getInstance().appContext, error.code))
        } else {
            MLog.info(TAG, " onRequestJoinChannelError parseJoinError SUB_Channel_Join_NoChannel = " + error.code)
            // The password prompt needs a resumed LiveTemplateActivity; getActivity() is cast to
            // that type here.
            if (!(getActivity() as LiveTemplateActivity).isResume) {
                MLog.info(TAG, "onRequestJoinChannelError  not isResumed")
                return
            }
            // The failed attempt is left before prompting. Confirm starts a fresh join with the
            // typed text, and cancel only finishes the activity.
            leaveChannel()
            dialogManager.showInputDialog(
                    getActivity().getString(R.string.str_user_need_passwd),
                    false,
                    true,
                    true,
                    object : DialogLinkManager.InputDialogListener {
                        override fun cancel() {
                            if (checkActivityValid()) {
                                getActivity().finish()
                            }
                        }

                        override fun confirm(content: String?): Boolean {
                            // A null entry becomes an empty password. joinChannel still refuses
                            // when sid or sSid is 0.
                            joinChannel(
                                    content ?: "",
                                    ICoreManagerBase.getChannelLinkCore().extendInfo
                            )
                            return true
                        }

                        fun onExit() {}
                    }
            )
        }
    }

    @BusEvent(sync = true)
    fun onCurrentMultiKickNotify(busEventArgs: IChannelLinkClient_onCurrentMultiKickNotify_EventArgs) {
        MLog.info(TAG, "onCurrentMultiKickNotify() called")
        // OK only finishes a valid activity; this path does not call leaveChannel.
        dialogManager.showDialog(OkDialog(getActivity().getString(R.string.str_kicked_by_other_client), false,
                object : OkDialogListener {
                    override fun onOk() {
                        if (checkActivityValid()) {
                            getActivity().finish()
                        }
                    }
                }
        ))
    }

    @BusEvent(sync = true)
    fun onCurrentMultiKick(busEventArgs: IChannelLinkClient_onCurrentMultiKick_EventArgs) {
        val kick = busEventArgs.kick
        dialogManager.showDialog(OkCancelDialog(getActivity().getString(R.string.str_kick_other_client), false,
                object : OkCancelDialogListener() {
                    override fun onOk() {
                        MLog.info(TAG, "onCurrentMultiKick sid = $sid; subsid = $sSid; kick.sid = ${kick.topSid}")
                        // With no sid yet, the kick's topSid is stored with subsid 0 in
                        // channelBaseParam before sid and sSid are read for the rejoin.
                        if (sid == 0L) {
                            channelBaseParam.updateSidAndSSid(kick.topSid, 0)
                        }
                        // The rejoin passes the kick object, the room's templateId and the core's
                        // current extendInfo.
                        CoreFactory.getCore(IChannelLinkCore::class.java).joinChannelByKickMulti(sid, sSid,
                                kick, templateId, ICoreManagerBase.getChannelLinkCore().extendInfo)
                    }

                    // Cancel drops the rejoin and finishes the activity if it is still valid.
                    override fun onCancel() {
                        MLog.info(TAG, "onCurrentMultiKick onCancel")
                        if (checkActivityValid()) {
                            getActivity().finish()
                        }
                    }
                })
        )
    }

    @BusEvent(sync = true)
    fun onCurrentChannelKickoff(busEventArgs: IChannelLinkClient_onCurrentChannelKickoff_EventArgs) {
        val et = busEventArgs.et
        // Only a toCh of -1 or 0 shows the failure dialog. The text comes from kickType and
        // reason.
        if (et.toCh == -1L || et.toCh == 0L) {
            val finalReasonString = ChannelUtils.parseKickoffString(
                    et.kickType, getActivity(), et.reason)
            showJoinChannelFailedDialogByStr(finalReasonString)
        }
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelNoChannel(busEventArgs: IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) {
        val error = busEventArgs.error
        MLog.info(TAG, "onRequestJoinChannelNoChannel parseJoinError Channel_Join_NoChannel = " + error.code)
        // This path skips the activity check and goes straight to the shared failure dialog.
        showJoinChannelFailedDialogByStr(ChannelUtils.parseJoinError(BasicConfig.getInstance().appContext, error.code))
    }

    @BusEvent
    fun onChangeEntTemplateArgs(args: ChangEntTemplate) {
        // isToPlanB true selects the "default" scene; false selects "force_old".
        if (args.isToPlanB) {
            applySceneToRoot("default")
        } else {
            applySceneToRoot("force_old")
        }
    }

    private fun leaveChannel() {
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
    }

    private fun joinChannel(password: String, extendInfo: HashMap<String, String>) {
        // Both ids must be nonzero. A join with either one at 0 is logged as an error and skipped.
        if (sid == 0L || sSid == 0L) {
            MLog.error(TAG, "dev_b joinChannel null return")
            return
        }
        MLog.info(TAG, "joinChannel sid = %d , ssid = %d", sid, sSid)
        ICoreManagerBase.getChannelLinkCore().joinChannel(sid, sSid, password, templateId, extendInfo)
    }

    private fun showJoinChannelFailedDialogByStr(errorStr: String) {
        MLog.info(TAG, "进频道失败：$errorStr")
        // OK swaps to the next channel without leaving this one first. Cancel leaves the channel
        // and then finishes the activity if it is valid.
        dialogManager.showDialog(OkCancelDialog(errorStr, "随便看看", "回到首页", false,
                object : OkCancelDialogListener() {
                    override fun onOk() {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "自动上滑到下个直播间")
                        }
                        autoSwapToNextChannel()
                    }

                    override fun onCancel() {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "onRequestJoinChannelTimeout onCancel")
                        }
                        leaveChannel()
                        if (checkActivityValid()) {
                            getActivity().finish()
                        }
                    }
                }))
    }

    private fun onJoinSuc() {
        // The callback handed to NetworkWarningManager leaves the channel and finishes a valid
        // activity. That manager decides when the callback runs.
        networkWarningManager.onJoinSuc(getActivity() as LiveTemplateActivity) {
            ICoreManagerBase.getChannelLinkCore().leaveChannel()
            if (checkActivityValid()) {
                getActivity().finish()
            }
        }
    }

    /**
     * Tells whether dialogs may still act on the activity. It is false when the activity is null
     * or finishing, and on API 17 and up also when it is destroyed.
     */
    private fun checkActivityValid(): Boolean {
        return if (getActivity() == null) {
            false
        } else if (getActivity().isFinishing) {
            false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed) {
                false
            } else {
                true
            }
        } else {
            true
        }
    }
}
