/*
 * Provides a necklace bead with a rotation button that asks to be shown in landscape and hidden in
 * portrait, and that flips the activity's orientation when tapped. A forced mode arriving on the
 * event bus for this activity is stored in forceScreenMode and applied at once. The click handler
 * then refuses to rotate away from that mode. Joining or leaving a channel clears the mode. Bus
 * handlers only receive events between onEventBind and onEventUnBind, and instances are built
 * through the nested Factory.
 */
package com.yy.mobile.ui.profile.bead

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.duowan.mobile.entlive.events.ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicfunction.ScreenRotationUtils
import com.yy.mobile.ui.profile.ui.RotationContext
import com.yy.mobile.util.isLandScape
import com.yy.mobile.util.isPortrait
import com.yy.mobile.util.log.MLog

class RotationBead private constructor(private val rotationContext: RotationContext, necklace: NecklaceContext)
    : Bead(necklace) {

    companion object {
        private const val TAG = "RotationBead"
    }

    /**
     * Starts at 0 (no lock) and goes back to 0 on channel join or leave, so a lock never carries
     * over to the next channel.
     */
    private var forceScreenMode = 0

    private var mRotationBeadSniperEventBinder: EventBinder<RotationBead>? = null

    override fun onCreate() {
        super.onCreate()

        // Sets the first visibility from the current orientation instead of waiting for
        // onOrientationChange.
        val isLandscape = rotationContext.activity.isLandScape()
        updateVisible(isLandscape)

    }


    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        val inflater = LayoutInflater.from(rotationContext.activity)
        val layoutId = R.layout.icon_interactive_expand_rotation
        // Because inflate is given a parent, it attaches the layout and returns that FrameLayout,
        // so the click listener below sits on the wrapper.
        val parent = FrameLayout(rotationContext.activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val view = inflater.inflate(layoutId, parent)
        view.setOnClickListener {
            // Taps after the activity is no longer valid are ignored.
            if (!rotationContext.checkActivityValid()) return@setOnClickListener
            // forceScreenMode 1 forces landscape, 2 forces portrait
            if (rotationContext.activity.isPortrait()) {
                // Example: in portrait with forceScreenMode 2, a tap does nothing. With 0 or 1, it
                // switches to landscape.
                if (forceScreenMode != 2) {
                    ScreenRotationUtils.setScreenLandscape(rotationContext.activity)
                }
            } else {
                // Example: in landscape with forceScreenMode 1, a tap does nothing.
                if (forceScreenMode != 1) {
                    ScreenRotationUtils.setScreenPortrait(rotationContext.activity)
                }
            }
        }
        return view
    }

    override fun onOrientationChange(isLandscape: Boolean) {
        super.onOrientationChange(isLandscape)
        updateVisible(isLandscape)
    }

    private fun updateVisible(isLandscape: Boolean) {
        // The necklace decides the actual display. This bead only requests being shown or hidden.
        if (isLandscape) necklace.requestShowSelf() else necklace.requestHideSelf()
    }


    @BusEvent(sync = true)
    fun onForceSwitchScreenOrientation(busEventArgs: ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs) {
        val context = busEventArgs.context
        val forceScreenMode = busEventArgs.forceScreenMode
        MLog.info(TAG, "[onForceSwitchScreenOrientation] context=" + context
                + ", forceScreenMode=" + forceScreenMode)
        // Events meant for other activity contexts are ignored.
        if (context == rotationContext.activityContext) {
            // The mode is stored before the validity check, so later taps still honour it even if
            // rotating now is skipped.
            this.forceScreenMode = forceScreenMode
            if(!rotationContext.checkActivityValid()) return
            if (rotationContext.activity.isPortrait()) {
                // Only rotates when the current orientation differs from the forced one. Mode 0
                // rotates nothing.
                if (forceScreenMode == 1) {
                    ScreenRotationUtils.setScreenLandscape(rotationContext.activity)
                }
            } else {
                if (forceScreenMode == 2) {
                    ScreenRotationUtils.setScreenPortrait(rotationContext.activity)
                }
            }
            MLog.info(TAG, "[onForceSwitchScreenOrientation] call success " +
                    "context=" + context
                    + ", forceScreenMode=" + forceScreenMode)
        }

    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        forceScreenMode = 0
    }

    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        forceScreenMode = 0
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across rebinds.
        val mRotationBeadSniperEventBinder = mRotationBeadSniperEventBinder ?: `RotationBead$$EventBinder`().also { mRotationBeadSniperEventBinder = it }
        mRotationBeadSniperEventBinder.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mRotationBeadSniperEventBinder?.unBindEvent()
    }

    class Factory(private val rotationContext: RotationContext) : BeadFactory {
        /**
         * Lifecycle and beadsConfig are not used. Each bead shares the factory's RotationContext.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): RotationBead {
            return RotationBead(rotationContext, necklace)
        }
    }
}
