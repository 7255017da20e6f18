/*
 * Provides a bead that asks its necklace to show it one second after a channel join, and to hide
 * it when the channel is left. Bus events reach its two handlers only between onEventBind and
 * onEventUnBind, through a lazily created binder. Construction installs a visibility interceptor
 * that checks login, scene packet type, pk and isShenyouShow. The one-second timer is held so that
 * a leave or destroy can cancel it before it fires.
 */
package com.yy.mobile.ui.profile.bead

import android.arch.lifecycle.Lifecycle

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.liveapi.necklace.scene.VisibleInterceptor
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SpecialConfigGiftBead(necklace: NecklaceContext, contextContainer: InteractiveExpandContext, beadsConfig: BeadsConfig) : DefaultBead(necklace, contextContainer, beadsConfig) {
    /**
     * Pending delayed show from the last join; it is disposed on leave and on destroy, so a timer
     * that fires late cannot re-show the bead.
     */
    private var delayDisposable: Disposable? = null
    /**
     * Created on the first bind and reused for every later bind and unbind.
     */
    private var mSpecialConfigGiftBeadSniperEventBinder: EventBinder<SpecialConfigGiftBead>? = null

    class Factory(private val contextContainer: InteractiveExpandContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): SpecialConfigGiftBead {
            return SpecialConfigGiftBead(necklace, contextContainer, beadsConfig)
        }
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // Waits one second, then calls requestShowSelf on the main thread; errors go to the
        // logging consumer.
        delayDisposable = Flowable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ necklace.requestShowSelf() }, RxUtils.errorConsumer(TAG))
    }

    @BusEvent
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        // The pending timer is cancelled before hiding; otherwise it could show the bead again
        // right after the hide.
        delayDisposable?.dispose()
        necklace.requestHideSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        delayDisposable?.dispose()
    }

    class SpecialConfigGiftBeadInterceptor : VisibleInterceptor() {
        override fun intercept(): Boolean {
            // Any one condition blocks the bead. For example, logged in with scenePacketType 0, no
            // pk and no isShenyouShow gives false; the same state with scenePacketType 2 gives
            // true.
            val intercept = !isLogined() || getScenePacketType() > 0 || isPk() || isShenyouShow()
            MLog.info(TAG, "intercept = $intercept, isLogin = ${isLogined()}, scenePacketType = ${getScenePacketType()}, isPk = ${isPk()}, isShenYou = ${isShenyouShow()}")
            return intercept
        }
    }

    companion object {
        const val TAG = "SpecialConfigGiftBead"
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is built only once, even when binding happens many times.
        if (mSpecialConfigGiftBeadSniperEventBinder == null) {
            mSpecialConfigGiftBeadSniperEventBinder = `SpecialConfigGiftBead$$EventBinder`()
        }
        mSpecialConfigGiftBeadSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // If the bead was never bound, the binder is null and nothing happens.
        mSpecialConfigGiftBeadSniperEventBinder?.unBindEvent()
    }

    init {
        // Set during construction, so the interceptor is in place before any bus event can request
        // a show.
        necklace.setVisibleInterceptor(SpecialConfigGiftBeadInterceptor())
    }
}
