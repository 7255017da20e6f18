/*
 * Runs the sport quiz guess entrance for one channel session. On joining a channel it checks the
 * whitelist and queries the entrance; when the entrance is open it subscribes to guess results and
 * shows a tip once per channel. The query response and entrance-change broadcasts both set
 * mHasCloseEntrance, and while it is set onReceiveH5Push ignores pushes. An H5 push carrying
 * showTime restarts a timer that hides the guess view after that many seconds. Each async task
 * keeps its own Disposable; leaving the channel and onDestroy dispose all four, while a product
 * close disposes only the query and the timer.
 */
package com.yy.mobile.ui.guess.controller

import android.text.TextUtils

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.ui.guess.ILiveGuessView
import com.yy.mobile.ui.webview.event.WebViewPopupComponentDismissEvent
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.guess.ILiveGuessCore
import com.yymobile.core.guess.protocol.LiveGuessProtocols
import com.yymobile.core.h5push.H5PushRsp
import com.yymobile.core.mobilelive.IMobileLiveCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class EntertaimentSportGuessController : BaseGuessController() {

    /**
     * Each of these four is disposed on leave and destroy; the query and register methods check
     * their field and skip work while the subscription is still live, so repeated joins never
     * stack subscribers.
     */
    private var mQueryEntranceDisposable: Disposable? = null
    private var mDelayHideGuessViewTimer: Disposable? = null
    private var mGuessResultDisposable: Disposable? = null
    private var mEntranceChangeDisposable: Disposable? = null

    /**
     * Makes showGuessTips fire at most once per channel; onLeaveChannel resets it, onDestroy does
     * not.
     */
    private var mHasShowGuessTipsInCurChannel = false
    /**
     * Only the entrance query response and platform-2 entrance-change broadcasts rewrite this;
     * onLeaveChannel leaves it as it is.
     */
    private var mHasCloseEntrance = false


    override val guessBiz: String
        get() = "sportQuiz"

    companion object {
        /**
         * Passed to showGuessTips both after a successful query and on each H5 push, unlike
         * showTime, which delayHideGuessView counts in seconds.
         */
        private const val DELAY_HIDE_TIPS_MILLSECONDS = 3000L
        const val TAG = "EntertaimentSportGuessController"
    }

    override fun onCreate(guessView: ILiveGuessView) {
        super.onCreate(guessView)

    }

    @BusEvent
    fun onOldWebDismiss(eventArgs: WebViewPopupComponentDismissEvent) {
        // Triggered through the event binder set up in onEventBind.
        mGuessView?.excuetWebMethod("refreshDiamond")
    }

    override fun onJoinChannelSuccess() {
        super.onJoinChannelSuccess()
        queryGuessEntrance()
        registEntranceChangeBroadCast()
    }

    override fun onLeaveChannel(eventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        super.onLeaveChannel(eventArgs)
        cancelQueryEntrance()
        unRegistGuessResultBroadcast()
        unRegistEntranceChangeBroadCast()
        stopDelayHideTime()
        // Reset after the disposals so the next channel can show its tip again.
        mHasShowGuessTipsInCurChannel = false
    }

    private fun queryGuessEntrance() {
        val queryEntranceDisposable = mQueryEntranceDisposable
        if (queryEntranceDisposable != null && !queryEntranceDisposable.isDisposed) return
        MLog.debug(TAG, "queryGuessEntrance")
        // When the user is not whitelisted the flatMap emits false without sending the network
        // request, so nothing is shown; only the final result is handled on the main thread.
        mQueryEntranceDisposable = ICoreManagerBase.getCore(ILiveGuessCore::class.java).isInEntertaimentSportGuestWhiteList()
                .flatMap { isInWhiteList ->
                    MLog.debug(TAG, "queryGuessEntrance->isInWhiteList:$isInWhiteList")
                    if (!isInWhiteList) {
                        Flowable.just(false)
                    } else {
                        sendQueryEntranceReq()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MLog.info(TAG, "queryGuessEntrance result ->$it")
                    if (it) {
                        showGuessView()
                        showGuessTips(DELAY_HIDE_TIPS_MILLSECONDS)
                    }
                }, RxUtils.errorConsumer(TAG, "queryGuessEntrance error"))

    }

    private fun sendQueryEntranceReq() =
            LiveGuessProtocols.QueryEntertainmentSportEntranceReq().apply {
                // Sends 1 when the logged-in user is live on mobile, otherwise 0.
                isAnchor = if (ICoreManagerBase.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive) 1 else 0

            }.let {
                sendRequest(LiveGuessProtocols.QueryEntertainmentSportEntranceResp::class.java,
                        it)
            }.map {
                MLog.info(TAG, "sendQueryEntranceReq->resultCode:${it.resultCode},busiCode:${it.busiCode}")
                // Worked cases: resultCode 0 with busiCode 1 yields true and leaves the flag
                // false; resultCode 0 with busiCode 3 or 4 sets the flag and yields false; any
                // non-zero resultCode yields false and clears the flag.
                mHasCloseEntrance = it.resultCode == 0 && (it.busiCode == 3 || it.busiCode == 4)
                return@map it.resultCode == 0 && it.busiCode == 1
            }


    private fun cancelQueryEntrance() {
        RxUtils.dispose(mQueryEntranceDisposable)
    }

    private fun showGuessView() {
        // Showing here only subscribes to guess results, which is idempotent because of the guard
        // in registGuessResultBroadcast.
        registGuessResultBroadcast()

    }

    override fun onReceiveH5Push(h5PushRsp: H5PushRsp) {
        // Checked before super so a closed entrance drops the whole push, tips and timer included.
        if (mHasCloseEntrance) {
            MLog.debug(TAG, "onReceiveH5Push entrance has close")
            return
        }
        super.onReceiveH5Push(h5PushRsp)
        showGuessTips(DELAY_HIDE_TIPS_MILLSECONDS)
        val showTime = h5PushRsp.extendInfo?.get("showTime") as String?
        MLog.debug(TAG, "onReceiveH5Push->showTime$showTime")
        showTime?.let {
            if (!TextUtils.isEmpty(it)) {
                // Example: showTime "5" hides the view five seconds later; an empty or missing
                // value leaves any running timer untouched.
                delayHideGuessView(it.toLong())
            }
        }
    }

    private fun delayHideGuessView(delayHideTime: Long) {
        // Disposing first means a new push restarts the countdown instead of letting an older
        // timer hide the view early.
        stopDelayHideTime()
        showGuessView()
        mDelayHideGuessViewTimer = Flowable.timer(delayHideTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    hideGuessView()
                }, RxUtils.errorConsumer(TAG, "delayHideGuessView error"))
    }

    private fun stopDelayHideTime() {
        RxUtils.dispose(mDelayHideGuessViewTimer)
    }

    override fun showGuessTips(delayHideTime: Long) {
        if (!mHasShowGuessTipsInCurChannel) {
            super.showGuessTips(delayHideTime)
        }
        // Set even when super was skipped, so later pushes and queries in the same channel never
        // re-show the tip.
        mHasShowGuessTipsInCurChannel = true
    }

    private fun registGuessResultBroadcast() {
        val guessResultDisposable = mGuessResultDisposable
        if (guessResultDisposable != null && !guessResultDisposable.isDisposed) return
        mGuessResultDisposable = registBroadcast(LiveGuessProtocols.SportGuessResultRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { rsp ->
                    rsp.result.let {
                        // Results flagged as not in the channel are only logged, never shown.
                        if (!it.isInChannel) {
                            MLog.info(TAG, "receiveGuessResult and not in channel")
                        } else {
                            MLog.info(TAG, "receiveGuessResult->${rsp.result}")
                            showGuessResult(rsp.result)
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "registGuessResultBroadcast error"))
    }

    private fun unRegistGuessResultBroadcast() {
        RxUtils.dispose(mGuessResultDisposable)
    }

    private fun registEntranceChangeBroadCast() {
        val entranceChangeDisposable = mEntranceChangeDisposable
        if (entranceChangeDisposable != null && !entranceChangeDisposable.isDisposed) return
        mEntranceChangeDisposable = registBroadcast(LiveGuessProtocols.SportEntranceChangeRsp::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { rsp ->
                    MLog.info(TAG, "receiveEntranceChange->platform:${rsp.plateform},busiCode:${rsp.busiCode},msg:${rsp.msg}")
                    // Only platform 2 is acted on; busiCode 0 clears the closed flag but does not
                    // query again, while any other value closes the entrance.
                    if (rsp.plateform == 2) {
                        mHasCloseEntrance = rsp.busiCode != 0
                        if (rsp.busiCode != 0) {
                            onGuessCloseByProduct()
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "registEntranceChangeBroadCast error"))

    }

    override fun onGuessCloseByProduct() {
        super.onGuessCloseByProduct()
        // Stops a pending query from reopening the view and a timer from firing after the close.
        cancelQueryEntrance()
        stopDelayHideTime()
    }


    private fun unRegistEntranceChangeBroadCast() {
        RxUtils.dispose(mEntranceChangeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelQueryEntrance()
        unRegistGuessResultBroadcast()
        unRegistEntranceChangeBroadCast()
        stopDelayHideTime()

    }

    private var mEntertaimentSportGuessControllerSniperEventBinder: EventBinder<EntertaimentSportGuessController>? = null

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created lazily and reused across bind cycles; bindEvent attaches @BusEvent
        // handlers such as onOldWebDismiss.
        if (mEntertaimentSportGuessControllerSniperEventBinder == null) {
            mEntertaimentSportGuessControllerSniperEventBinder = `EntertaimentSportGuessController$$EventBinder`()
        }
        mEntertaimentSportGuessControllerSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Safe to call before any bind, since it is skipped when no binder exists yet.
        if (mEntertaimentSportGuessControllerSniperEventBinder != null) {
            mEntertaimentSportGuessControllerSniperEventBinder!!.unBindEvent()
        }
    }
}
