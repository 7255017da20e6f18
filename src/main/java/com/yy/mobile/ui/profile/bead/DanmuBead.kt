/*
 * Provides the danmu toggle button as a bead in a necklace. onCreateView inflates the icon,
 * onViewCreated syncs the button and wires the click handler, and orientation and visibility
 * changes sync it again. Each sync in onViewCreated, the click handler and onOrientationChange
 * goes through updateDanmuButtonState. That method first re-applies the enabled state and icon via
 * onDanmuStateUpdated. It then asks the necklace to hide the bead in portrait, or in landscape
 * when bulletScreenState is 1, and to show it otherwise. The enabled flag is read from and written
 * to the LiveDanMuUtil singleton.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs
import com.duowan.mobile.entlive.events.IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs
import com.yy.live.module.giftdanmu.LiveDanMuUtil
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore
import com.yy.mobile.ui.profile.ui.DanmuContext
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

class DanmuBead(private val danmuContext: DanmuContext, necklace: NecklaceContext) : Bead(necklace) {
    /**
     * Set in onCreateView and null until then; the safe call in onDanmuStateUpdated skips icon
     * updates before inflation.
     */
    private var danmuIcon: ImageView? = null

    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val inflater = LayoutInflater.from(danmuContext.activity)
        val layoutRes = R.layout.icon_interactive_expand_danmu
        val lay = FrameLayout(danmuContext.activity)
        lay.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflating with a non-null root attaches the layout to lay and returns lay, so the
        // returned view, and the click target, is the FrameLayout wrapper.
        val view = inflater.inflate(layoutRes, lay)

        danmuIcon = view.findViewById(R.id.iv_interactive_expand_danmu)

        return view
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        updateDanmuButtonState()

        view.setOnClickListener {
            val isGameTplate = ICoreManagerBase.getChannelLinkCore().isGameTeplate
            // In a game template the click only posts an event; no toast, state change or icon
            // refresh happens here.
            if (isGameTplate) {
                PluginBus.get().post(IDanmuViewBasicClient_onClickSwitchDanmuStatus_EventArgs())
            } else {
                val currentStatus = LiveDanMuUtil.getInstance().isDanmuEnabled
                // The toast is picked from the old status, so a currently enabled danmu shows the
                // closed message before the flag flips to false.
                danmuContext.toast(if (currentStatus) R.string.str_danmu_closed else R.string.str_danmu_opened)
                LiveDanMuUtil.getInstance().isDanmuEnabled = !currentStatus
                // 没有弹幕View时，通过事件切换弹幕显隐
                if(LiveDanMuUtil.getInstance().danmuView == null) {
                    PluginBus.get().post(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(!currentStatus))
                }

                // Sync again after toggling; in landscape this may still hide the button and force
                // danmu off when bulletScreenState is 1.
                updateDanmuButtonState()
            }
        }
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateDanmuButtonState(isLandscape)
    }

    /**
     * Defaults to the activity's current orientation; onOrientationChange passes the new value
     * explicitly instead.
     */
    private fun updateDanmuButtonState(isLan: Boolean = isLandScape(danmuContext.activity)) {
        // Runs before the visibility decision, so the icon and enabled state are refreshed even
        // when the bead is then hidden.
        onDanmuStateUpdated()
        if (!isLan) {
            getNecklace().requestHideSelf()
            return
        }
        // 横屏时，弹幕状态为1则隐藏按钮并关闭弹幕（不保存状态）
        val liveFilterCore = ICoreManagerBase.getCore(ILiveFilterCore::class.java)
        if (liveFilterCore != null) {
            MLog.info(TAG, "updateDanmuButtonState bulletState = ${liveFilterCore.bulletScreenState}")
            if (liveFilterCore.bulletScreenState == 1) {
                getNecklace().requestHideSelf()
                PluginBus.get().post(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(false))
                // Disabled without storing state, so the saved preference is kept through this
                // forced off.
                LiveDanMuUtil.getInstance().setDanmuEnabledWithoutStoreState(false)
                return
            }
        }
        getNecklace().requestShowSelf()
    }

    override fun onVisibleChange(visible: Boolean, position: Int) {
        super.onVisibleChange(visible, position)
        // Only on becoming visible, so hiding the bead does not post the show event again.
        if (visible) {
            onDanmuStateUpdated()
        }
    }

    /**
     * 弹幕开启时重新打开弹幕显示，并按当前状态更新按钮图标。
     */
    private fun onDanmuStateUpdated() {
        val currentStatus = LiveDanMuUtil.getInstance().isDanmuEnabled
        // When disabled nothing is posted and only the icon changes.
        if (currentStatus) {
            PluginBus.get().post(IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(true))
            LiveDanMuUtil.getInstance().setDanmuEnabledWithoutStoreState(true)
        }
        danmuIcon?.setBackgroundResource(if (currentStatus) R.drawable.ic_toggle_danmu_mi else R.drawable.ic_off_danmu_mi)
    }

    class Factory(private val danmuContext: DanmuContext) : BeadFactory {
        /**
         * Every bead built by this factory shares the captured DanmuContext; lifecycle and
         * beadsConfig are ignored.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): DanmuBead {
            return DanmuBead(danmuContext, necklace)
        }
    }

    companion object {
        private const val TAG = "DanmuBead"
    }
}
