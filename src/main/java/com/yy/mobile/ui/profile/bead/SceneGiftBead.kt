/*
 * A necklace bead for a channel's scene gift pack. A query notice with a positive sceneType stores
 * its tip data, loads the icon, asks the necklace to show the bead and schedules the tip after
 * tipDelay. A non-positive type, a close notice or leaving the channel clears the type, cancels
 * the pending tip, hides the tip and SVGA, and hides the bead. Joining, login and channel-info
 * updates ask IScenePacketCore to query again. The PK, chat-input and mi-packet flags, with
 * visibility and orientation, feed tipsIntercept.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconChangeNotify_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowSceneGiftIcon_EventArgs
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yy.mobile.ui.gift.SceneGiftSVGAController
import com.yy.mobile.ui.gift.guid.ScenePacketTips
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.isLandScape
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.scenepacket.IScenePacketCore
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs

/**
 * 场景礼包 bead：频道有场景礼包时显示礼包图标，延时弹出礼包提示，打开礼包时在图标上播放 SVGA。
 * 提示和动画放在互动扩展区的浮层 [layer] 里
 */
class SceneGiftBead(private val contextContainer: InteractiveExpandContext, private val layer: ViewGroup,
                    necklace: NecklaceContext) : Bead(necklace) {
    /**
     * Zero means no active pack; onShowSceneGiftIcon shows the bead only while this is positive.
     */
    internal var mSceneType = 0
    /**
     * Set only by query notices; hideScenePacket clears mSceneType but leaves this and
     * mTipShowDuration as they were.
     */
    internal var mTipStr: String? = null
    internal var mTipShowDuration = 0L
    private var mIcon: ImageView? = null
    /**
     * The tips view and the SVGA controller are created on first use inside layer and destroyed in
     * onDestroy.
     */
    private var mTips: ScenePacketTips? = null
    private var mSvgaController: SceneGiftSVGAController? = null
    private var mIsPk = false
    private var mChatInputShowing = false
    private var mMiPacketShowing = false
    /**
     * A main-looper handler, so the delayed tip runs on the UI thread; one runnable instance lets
     * removeCallbacks cancel it.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mTipsRunnable = TipsShowDelayRunnable(this)
    /**
     * Shared by the icon and the SVGA view, so tapping either one opens the gift panel.
     */
    private val openGiftPanel = OpenGiftPanelClickListener()
    private val scenePacketCore: IScenePacketCore get() = ICoreManagerBase.getCore(IScenePacketCore::class.java)
    private var mSceneGiftBeadSniperEventBinder: EventBinder<SceneGiftBead>? = null

    override fun onCreateView(): View? {
        val activity = contextContainer.activity ?: return null
        // A 36dp square, for example 108 px on a screen with density 3.
        val size = DimenConverter.dip2px(activity, 36f)
        return ImageView(activity).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            setOnClickListener(openGiftPanel)
            mIcon = this
        }
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        if (visible) {
            // Posted so the rect is read after the next layout, when position and size are
            // current.
            mIcon?.post { reportIconRect() }
        } else {
            // Hiding the bead hides any open tip, but a delayed tip that is still pending is not
            // cancelled here.
            mTips?.hide()
        }
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        mTips?.dispatchOrientationChanged(isLandscape)
        mSvgaController?.dispatchOrientationChanged(isLandscape)
        mIcon?.post { reportIconRect() }
    }

    /** 图标在浮层中的位置交给场景礼包服务，SVGA 按它居中 */
    private fun reportIconRect() {
        val icon = mIcon ?: return
        val iconAt = IntArray(2)
        val layerAt = IntArray(2)
        icon.getLocationInWindow(iconAt)
        layer.getLocationInWindow(layerAt)
        // Both positions are window coordinates, so the difference is the offset inside layer: an
        // icon at (500, 300) and a layer at (0, 100) give left 500 and top 200.
        val left = iconAt[0] - layerAt[0]
        val top = iconAt[1] - layerAt[1]
        scenePacketCore.setSceneIconRect(Rect(left, top, left + icon.width, top + icon.height))
    }

    /** 不显示提示：图标没显示、横屏、PK 中、聊天输入中或首充礼包显示中 */
    fun tipsIntercept(): Boolean = !necklace.isVisible() || isLandScape(contextContainer.activity) || mIsPk ||
            mChatInputShowing || mMiPacketShowing

    fun showScenePacketTip(tip: String?, duration: Long, listener: View.OnClickListener) {
        val activity = contextContainer.activity ?: return
        // Built once on the first call and reused; later calls only replace the text, duration and
        // listener.
        val tips = mTips ?: ScenePacketTips().also {
            it.create(activity, layer)
            mTips = it
        }
        tips.setTipsMsg(tip)
        tips.setDuration(duration)
        tips.setOnClickListener(listener)
        tips.show()
    }

    private fun hideScenePacket() {
        mSceneType = 0
        // Cancelling first keeps a pending tip from appearing after the pack is gone.
        mHandler.removeCallbacks(mTipsRunnable)
        mTips?.hide()
        mSvgaController?.stopSvgaAnim()
        necklace.requestHideSelf()
    }

    fun onScenePacketQuery(event: ScenePacketQueryNotifyEventArgs) {
        if (event.sceneType <= 0) {
            hideScenePacket()
            return
        }
        mSceneType = event.sceneType
        mTipStr = event.tip
        mTipShowDuration = event.tipDuration
        mIcon?.let { Glide.with(it).load(event.icon).into(it) }
        necklace.requestShowSelf()
        // Dropping the pending tip first makes repeated query notices restart the delay: two
        // notices 1 s apart with tipDelay 3000 give one tip, 3 s after the second.
        mHandler.removeCallbacks(mTipsRunnable)
        mHandler.postDelayed(mTipsRunnable, event.tipDelay)
    }

    fun onScenePacketClose(event: ScenePacketCloseNotifyEventArgs) = hideScenePacket()

    fun onScenePacketOpen(event: ScenePacketOpenNotifyEventArgs) {
        val activity = contextContainer.activity ?: return
        val svga = mSvgaController ?: SceneGiftSVGAController().also {
            it.create(activity, layer)
            it.setOnClickListener(openGiftPanel)
            mSvgaController = it
        }
        svga.playSvgaAnim(event.svgaUrl, { svga.show() }, { svga.hide() })
    }

    /**
     * Joining a channel, logging in and a channel-info update (this method and the next two) each
     * trigger a new pack query.
     */
    fun onJoinChannelSuccess(event: IChannelLinkClient_onJoinChannelSuccess_EventArgs) = scenePacketCore.queryScenePacket()

    fun onLoginSucceed(event: IAuthClient_onLoginSucceed_EventArgs) = scenePacketCore.queryScenePacket()

    fun updateCurrentChannelInfo(event: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) = scenePacketCore.queryScenePacket()

    fun leaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs) = hideScenePacket()

    fun performRefreshLayout(event: IGiftUIListener_onGiftIconChangeNotify_EventArgs) {
        mIcon?.post { reportIconRect() }
    }

    fun onShowSceneGiftIcon(event: IGiftUIListener_onShowSceneGiftIcon_EventArgs) {
        // The bead is shown only when the event allows it and a pack is active; otherwise it is
        // hidden even if a pack exists.
        if (event.show && mSceneType > 0) necklace.requestShowSelf() else necklace.requestHideSelf()
    }

    fun openActWindow(event: IWebViewClient_openActWindow_EventArgs) {
        mTips?.hide()
    }

    fun onHotGiftIconShown(event: IGiftClient_onHotGiftIconShown_EventArgs) {
        mTips?.hide()
    }

    fun onMiPacketInfo(info: MiPacketInfo) {
        // Only recorded for tipsIntercept; a tip that is already showing stays open.
        mMiPacketShowing = info.show
    }

    fun onPKStart(event: IPKClient_onPKStart_EventArgs) = onPk(true)

    fun onPkGoing(event: IPKClient_onPKGoing_EventArgs) = onPk(true)

    fun onPKStop(event: IPKClient_onPKStop_EventArgs) = onPk(false)

    /**
     * Entering PK hides an open tip; leaving PK only clears the flag, so no tip comes back by
     * itself.
     */
    private fun onPk(isPk: Boolean) {
        mIsPk = isPk
        if (isPk) mTips?.hide()
    }

    fun onChatInputSwitch(event: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        mChatInputShowing = event.chatInputSwitch
        if (mChatInputShowing) mTips?.hide()
    }

    override fun onEventBind() {
        super.onEventBind()
        val binder = mSceneGiftBeadSniperEventBinder ?: `SceneGiftBead$$EventBinder`().also { mSceneGiftBeadSniperEventBinder = it }
        binder.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mSceneGiftBeadSniperEventBinder?.unBindEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The runnable is removed first so no tip is built after the views are destroyed.
        mHandler.removeCallbacks(mTipsRunnable)
        mTips?.destroy()
        mSvgaController?.destroy()
    }

    class Factory(private val contextContainer: InteractiveExpandContext, private val layer: ViewGroup) : BeadFactory {
        /**
         * Each call makes a new bead that shares this factory's context and layer.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SceneGiftBead {
            return SceneGiftBead(contextContainer, layer, necklace)
        }
    }
}
