/*
 * Shows a bottom-docked popup for leaving the channel, with an anchor's name and avatar and two
 * buttons: exit, or follow the anchor and then exit. The anchor uid is fixed in onCreateView, from
 * the ANCHOR_UID argument or else the current top mic id. onViewCreated then fills the view from
 * the cached user info and requests fresh details. The matching bus event redraws the view, but
 * only while the binder set up in onEventBind is bound. Both buttons end in leaveChannel, which
 * leaves the channel and finishes the host activity.
 */
package com.yy.mobile.ui.leavechannel

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.home.BasicFaceHelper
import com.yy.mobile.ui.home.FaceHelperFactory
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import com.yymobile.core.subscribe.ISubscribeCore
import com.yymobile.core.user.UserInfo
import kotlinx.android.synthetic.main.fragment_leavechannel_tip.*
import kotlinx.android.synthetic.main.fragment_leavechannel_tip.view.*

/**
 * 麦序退出频道
 */
class LeaveChannelTipComponent : BasePopupComponent() {

    private var anchorId:Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme with no title bar; onCreateDialog then resizes the window to a
        // bottom strip.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside cancels the dialog. Clearing FLAG_DIM_BEHIND keeps the content behind
        // it undimmed, and the transparent background lets the layout draw its own shape.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, DimensUtils.dip2pixel(context, 207F))

        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bundle.getLong returns 0 when the key is absent, so the top-mic fallback is used only
        // when no arguments bundle was set at all. A result of 0 sends the follow button straight
        // to a plain exit.
        anchorId = arguments?.getLong(ANCHOR_UID) ?: ICoreManagerBase.getChannelLinkCore()?.currentTopMicId ?: 0L
        return inflater.inflate(R.layout.fragment_leavechannel_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because setUserInfo writes to the synthetic view references.
        queryUserInfo()
        requireView().run {
            leavechannel_exit.setOnClickListener {
                leaveChannel()
            }

            leavechannel_follow_exit.setOnClickListener {
                subscirbeAnchorAndExit()
            }
        }
    }

    private fun queryUserInfo() {
        ICoreManagerBase.getUserCore()?.run {
            // Cached info is shown at once if present; the detail request below may replace it
            // later through onRequestDetailUserInfo.
            getCacheUserInfoByUid(anchorId)?.let {
                setUserInfo(it)
            }
        }
        ICoreManagerBase.getUserCore().requestDetailUserInfo(anchorId, false)
    }

    /**
     * 刷新用户头像和昵称
     */
    @BusEvent
    fun onRequestDetailUserInfo(eventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        // The event fires for requests about any user, so results for other uids are ignored.
        if (eventArgs.userId != anchorId) return
        setUserInfo(eventArgs.info)
    }

    private fun setUserInfo(userInfo: UserInfo) {
        // Shows reserve1 when it is non-empty, otherwise nickName.
        leavechannel_anchor_name.text = if (TextUtils.isEmpty(userInfo.reserve1)) userInfo.nickName else userInfo.reserve1

        // Picks the first non-empty URL in the order 100, 144, 640. For example, if the 100 URL is
        // empty and the 144 URL is set, the 144 URL is used. If all three are empty, "" is passed
        // and loadFace also gets iconIndex plus default_portrait.
        val iconUrl = if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
            userInfo.iconUrl_100_100
        } else if (!TextUtils.isEmpty(userInfo.iconUrl_144_144)) {
            userInfo.iconUrl_144_144
        } else if (!TextUtils.isEmpty(userInfo.iconUrl_640_640)) {
            userInfo.iconUrl_640_640
        } else ""
        BasicFaceHelper.loadFace(iconUrl, userInfo.iconIndex,
            FaceHelperFactory.FaceType.FriendFace, leavechannel_anchor_icon,
            ImageConfig.defaultImageConfig(), R.drawable.default_portrait)
    }

    /**
     * 关注并且退出
     */
    private fun subscirbeAnchorAndExit() {
        val channelId=ICoreManagerBase.getChannelLinkCore()?.currentChannelInfo?.topSid?:0L
        // Without a valid anchor uid there is no one to follow, so no statistic or subscription is
        // sent.
        if (anchorId <= 0) {
            leaveChannel()
            return
        }
        MLog.info("LeaveChannelTipComponent", "channelId's value is $channelId")
        // The statistic needs a channel id. With anchorId 5 and channelId 0, no statistic is sent,
        // but the subscribe call and the exit still happen.
        if (channelId > 0) {
            val core = CoreFactory.getCore(IHiidoStatisticNewCore::class.java)
            // 上报关注主播统计：key1 为主播uid，key2 为频道id
            core.sendEventStatistic("10001", "0006",
                hashMapOf(Pair("key1", anchorId.toString()), Pair("key2", channelId.toString())))
        }
        //关注主播
        ICoreManagerBase.getCore(ISubscribeCore::class.java)?.subscribe(anchorId)
        leaveChannel()
    }

    /**
     * 退出频道
     */
    private fun leaveChannel() {
        // Writes -1 to the live room brightness cache before leaving the channel.
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java)?.setLiveRoomBrightnessCache(-1)
        ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
        // The activity is finished only when ActivityCheckerUtils reports it as valid.
        if (ActivityCheckerUtils.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    /**
     * 事件绑定
     */
    private var mLeaveChannelTipComponentSniperEventBinder: EventBinder<LeaveChannelTipComponent>? = null

    // The binder is created once and reused on later binds. Bus events such as
    // onRequestDetailUserInfo reach this component only between bindEvent and unBindEvent.
    override fun onEventBind() {
        super.onEventBind()
        if (mLeaveChannelTipComponentSniperEventBinder == null) {
            mLeaveChannelTipComponentSniperEventBinder = `LeaveChannelTipComponent$$EventBinder`()
        }
        mLeaveChannelTipComponentSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mLeaveChannelTipComponentSniperEventBinder?.unBindEvent()
    }

    companion object {
        /**
         * The argument key callers use to pass the anchor uid as a Long.
         */
        const val ANCHOR_UID = "anchor_uid"
    }
}
