/*
 * Decides, when the user leaves a live channel, whether to show a follow prompt for the anchor on
 * the top mic or to leave at once. onInit registers bus listeners for channel join, subscribe and
 * unsubscribe results, login, mic queue changes and anchor info updates, all held in one
 * CompositeDisposable that onUnInit releases. Those listeners keep three shared fields current:
 * the top-mic anchor uid, the join timestamp and whether that anchor is followed. The followed
 * flag comes from an async query that any newer query cancels, and onLeaveChannel reads all three
 * fields, so onInit must run before it.
 */
package com.yy.mobile.ui.leavechannel

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.social.events.AnchorInfoUpdate_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore
import com.yymobile.core.subscribe.ISubscribeCore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 离开频道文案
 */
class LeaveChannelHelper {

    /**
     * Holds every bus subscription made in onInit so that onUnInit can drop them together.
     */
    private val broadcastDisposable = CompositeDisposable()

    // 查询是否关注当前开播主播的disposable
    private var querySubscribeDisposable: Disposable? = null

    // 当前进入频道的时间戳
    private var joinChannelTimestamp = 0L
    // 是否关注当前开播主播
    private var hasSubscibeAnchor = false
    // 当前上麦主播uid
    private var lastTopMicUid = 0L

    fun onInit() {
        // 初始化的时候获取一下
        lastTopMicUid = ICoreManagerBase.getChannelLinkCore()?.currentTopMicId ?: 0L
        // The top-mic uid is read before the listeners are registered, so a check that runs before
        // any mic event arrives already has an anchor to query.
        registJoinChannelEvent()
        registSubscribeResultEvent()
        registUnSubscibeResultEvent()
        registLoginSucceedEvent()
        registerMicUpdateEvent()
        registerAnchorInfoEvent()
        // 进入频道的时候,可能会因为 ChannelState_JoinSuccess 事件在本类初始化的时候已经发送过了。所以自己补触发一次
        if (ICoreManagerBase.getChannelLinkCore()?.channelState == ChannelState.In_Channel) {
            // Replays the join handling for a channel that was entered before this helper existed;
            // without it the join timestamp would stay 0 and the tip could never show.
            onJoinChannelSuccess(ICoreManagerBase.getChannelLinkCore()?.currentChannelInfo)
        }
    }

    private fun registJoinChannelEvent() {
        broadcastDisposable.add(RxBus.getDefault()
            .register<IChannelLinkClient_onJoinChannelSuccess_EventArgs>(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
            .subscribe({
                onJoinChannelSuccess(it.info)
            }, joinChannelErrorConsumer()))
    }

    private fun registSubscribeResultEvent() {
        val disposable = RxBus.getDefault()
            .register<ISubscribeClient_onSubscribeResult_EventArgs>(ISubscribeClient_onSubscribeResult_EventArgs::class.java)
            .subscribe({
                // Results for any other anchor are ignored, so following someone else does not
                // change the flag for the current top-mic anchor.
                if (it.anchorUid != getAnchorId()) {
                    return@subscribe
                }
                if (it.success) {
                    // Cancels a pending follow query so its older answer cannot overwrite the
                    // fresh success result.
                    RxUtils.dispose(querySubscribeDisposable)
                    MLog.info(TAG, "subscribe Success")
                    hasSubscibeAnchor = true
                }
            }, subscribeResultErrorConsumer())
        broadcastDisposable.add(disposable)
    }

    private fun registUnSubscibeResultEvent() {
        val disposable = RxBus.getDefault()
            .register<ISubscribeClient_onUnSubscribeResult_EventArgs>(ISubscribeClient_onUnSubscribeResult_EventArgs::class.java)
            .subscribe({
                if (it.anchorUid != getAnchorId()) {
                    return@subscribe
                }
                if (it.success) {
                    // Same ordering as the subscribe handler: drop the pending query first, then
                    // record that the anchor is no longer followed.
                    RxUtils.dispose(querySubscribeDisposable)
                    MLog.info(TAG, "unSubscribe Success")
                    hasSubscibeAnchor = false
                }
            }, RxUtils.errorConsumer(TAG))
        broadcastDisposable.add(disposable)
    }

    private fun registLoginSucceedEvent() {
        val disposable = RxBus.getDefault()
            .register<IAuthClient_onLoginSucceed_EventArgs>(IAuthClient_onLoginSucceed_EventArgs::class.java)
            .subscribe({
                MLog.info(TAG, "onLoginSuccess checkHasSubscribe")
                // The follow state depends on the account, so it is queried again after login.
                checkHasSubscribeAnchor()
            }, RxUtils.errorConsumer(TAG))
        broadcastDisposable.add(disposable)
    }

    private fun registerMicUpdateEvent() {
        val disposable = RxBus.getDefault()
            .register<IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs>(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs::class.java)
            .subscribe({
                // A new top-mic anchor means the follow flag belongs to the wrong person until it
                // is re-queried.
                lastTopMicUid = it.newTopUid
                MLog.info(TAG, "onMicUpdate: $lastTopMicUid checkHasSubscribe")
                checkHasSubscribeAnchor()
            }, RxUtils.errorConsumer(TAG))
        broadcastDisposable.add(disposable)
    }

    private fun registerAnchorInfoEvent() {
        val disposable = RxBus.getDefault()
            .register<AnchorInfoUpdate_EventArgs>(AnchorInfoUpdate_EventArgs::class.java)
            .subscribe {
                lastTopMicUid = it.uid
                MLog.info(TAG, "onSocialAnchorInfo: $lastTopMicUid checkHasSubscribe")
                checkHasSubscribeAnchor()
            }
        broadcastDisposable.add(disposable)
    }

    private fun onJoinChannelSuccess(channelInfo: ChannelInfo?) {
        // 进入频道的时候 lastTopMicUid 需要重置一下
        channelInfo?.let {
            MLog.info(TAG, "onJoinChannelSuccess:${it.topSid}")
            lastTopMicUid = ICoreManagerBase.getChannelLinkCore()?.currentTopMicId ?: 0L
            // A timestamp of 0 for official programs makes canShowLeaveChannelTip refuse the tip
            // no matter how long the user stays.
            joinChannelTimestamp = if (isOfficialChannel(it)) 0 else System.currentTimeMillis()
            checkHasSubscribeAnchor()
        }
    }

    private fun isOfficialChannel(channelInfo: ChannelInfo?): Boolean {
        // Returns true when the channel info or the official-info core is missing, so an unknown
        // channel is handled like an official one and gets no tip.
        return channelInfo?.run {
            CoreFactory.getCore(IChannelOfficialInfoCore::class.java)?.isOfficialProgram(topSid)
                ?: true
        } ?: true
    }

    private fun getAnchorId(): Long {
        return lastTopMicUid
    }

    private fun checkHasSubscribeAnchor() {
        // With no anchor on the mic the flag is forced to false; together with the uid check in
        // canShowLeaveChannelTip, this means no tip is shown.
        if (lastTopMicUid <= 0) {
            hasSubscibeAnchor = false
            return
        }
        // Only the latest query may write the flag: the previous one is disposed before a new one
        // starts, and if the core is missing the field becomes null.
        RxUtils.dispose(querySubscribeDisposable)
        querySubscribeDisposable = CoreFactory.getCore(ISubscribeCore::class.java)?.querySubscribeObservable(lastTopMicUid)
            ?.subscribe({
                MLog.info(TAG, "checkHasSubscribeAnchor $it")
                hasSubscibeAnchor = it
            }, checkHasSubscribeErrorConsumer())
    }

    /**
     * 满足条件时弹出关注提示，否则直接离开频道
     */
    fun onLeaveChannel(fragmentActivity: FragmentActivity?) {
        if (!ActivityCheckerUtils.isActivityValid(fragmentActivity)) {
            return
        }

        if (canShowLeaveChannelTip()) {
            // Shows the follow prompt in place of leaving; the prompt receives the anchor uid
            // through its arguments.
            fragmentActivity!!.showLeaveChannelTip()
        } else {
            ICoreManagerBase.getCore(IBasicFunctionCore::class.java)?.setLiveRoomBrightnessCache(-1)
            ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
            fragmentActivity?.finish()
        }
    }

    private fun canShowLeaveChannelTip(): Boolean {
        if (!LoginUtil.isLogined()) return false
        // SHOW_CLOSE_TIME is 300000 ms. For example, leaving 240000 ms after joining gives 240000
        // <= 300000, so no tip; leaving after 360000 ms passes this check.
        if (joinChannelTimestamp <= 0 || System.currentTimeMillis() - joinChannelTimestamp <= SHOW_CLOSE_TIME) {
            MLog.info(TAG, "joinchannel time not enough")
            return false
        }
        if (isOfficialChannel(ICoreManagerBase.getChannelLinkCore()?.currentChannelInfo)) {
            MLog.info(TAG, "current channel is not official channel")
            return false
        }
        MLog.info(TAG, "lastTopMicUid:$lastTopMicUid,hasSubscibeAnchor:$hasSubscibeAnchor")
        // The tip is only for a known anchor that the user has not followed yet.
        return lastTopMicUid > 0 && !hasSubscibeAnchor
    }

    private fun FragmentActivity.showLeaveChannelTip() {
        val tipComponent = LeaveChannelTipComponent()

        val bundle = Bundle()
        bundle.putLong(LeaveChannelTipComponent.ANCHOR_UID, getAnchorId())
        tipComponent.arguments = bundle
        // Without a fragment manager the prompt is skipped, and this path neither leaves the
        // channel nor finishes the activity.
        val fragmentManager = supportFragmentManager ?: return
        tipComponent.show(fragmentManager, TAG)
    }

    fun onUnInit() {
        // Releases both the bus listeners and any follow query still in flight, so no callback
        // writes the fields after teardown.
        RxUtils.dispose(broadcastDisposable)
        RxUtils.dispose(querySubscribeDisposable)
    }

    /**
     * joinChannelSucess
     */
    private fun joinChannelErrorConsumer(): Consumer<Throwable> {
        return RxUtils.errorConsumer(TAG)
    }

    /**
     * 订阅主播
     */
    private fun subscribeResultErrorConsumer(): Consumer<Throwable> {
        return RxUtils.errorConsumer(TAG)
    }

    /**
     * 检查是否关注正在开播的主播
     */
    private fun checkHasSubscribeErrorConsumer(): Consumer<Throwable> {
        return RxUtils.errorConsumer(TAG)
    }


    companion object {
        private const val TAG = "LeaveChannelHelper"
        /**
         * Five minutes in milliseconds. It is an Int and is widened to Long when compared with the
         * elapsed time.
         */
        private const val SHOW_CLOSE_TIME = 5 * 1000 * 60
    }
}
