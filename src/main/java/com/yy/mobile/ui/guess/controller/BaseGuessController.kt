/*
 * Subclasses supply guessBiz and override the open hooks. onCreate must run first, since it stores
 * the view and binds events, and onDestroy undoes both. Every view call goes through ?., so calls
 * after onDestroy do nothing. The single tips timer is replaced by each showGuessTips and disposed
 * on leave, close and destroy.
 */
package com.yy.mobile.ui.guess.controller

import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.guess.ILiveGuessView
import com.yy.mobile.util.RxUtils
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.ent.protos.IEntProtocol
import com.yymobile.core.h5push.H5PushRsp
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 竞猜控制器的基类：跟随进出频道，按业务 [guessBiz] 接收 H5 推送，经 ent 服务发请求、收广播，驱动竞猜视图
 */
abstract class BaseGuessController : EventCompat {
    abstract val guessBiz: String
    protected var mGuessView: ILiveGuessView? = null
    private var mHideTipsDisposable: Disposable? = null
    private var mBaseGuessControllerSniperEventBinder: EventBinder<BaseGuessController>? = null

    open fun onCreate(guessView: ILiveGuessView) {
        mGuessView = guessView
        onEventBind()
        // If the channel was already joined before this controller was created, that join event
        // has already passed, so the join hook is run directly here.
        if (ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel) {
            onJoinChannelSuccess()
        }
    }

    open fun onDestroy() {
        onEventUnBind()
        RxUtils.dispose(mHideTipsDisposable)
        mGuessView = null
    }

    /**
     * Converts the bus event into the no-argument hook, which onCreate also calls.
     */
    fun onJoinChannelSuccess(eventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) = onJoinChannelSuccess()

    open fun onJoinChannelSuccess() {
    }

    open fun onLeaveChannel(eventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        hideTipsAndView()
    }

    fun onH5Push(h5PushRsp: H5PushRsp) {
        if (h5PushRsp.biz == guessBiz) {
            onReceiveH5Push(h5PushRsp)
        }
    }

    open fun onReceiveH5Push(h5PushRsp: H5PushRsp) {
        mGuessView?.showGuessView()
    }

    /** 显示竞猜提示，[delayHideTime] 毫秒后收起 */
    open fun showGuessTips(delayHideTime: Long) {
        // Disposing the old timer first restarts the countdown. For example, calls at 0 ms and
        // 1000 ms with 3000 hide the tips at 4000 ms, not at 3000 ms.
        RxUtils.dispose(mHideTipsDisposable)
        mGuessView?.showGuessTips()
        // The RxJava timer fires on a background scheduler, so observeOn moves the hide onto the
        // main thread. Errors go to a consumer tagged with guessBiz.
        mHideTipsDisposable = Flowable.timer(delayHideTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mGuessView?.hideGuessTips() }, RxUtils.errorConsumer(guessBiz))
    }

    fun hideGuessView() {
        mGuessView?.hideGuessView()
    }

    fun showGuessResult(result: Any) {
        mGuessView?.showGuessResult(result)
    }

    /** 产品关闭了竞猜入口 */
    open fun onGuessCloseByProduct() {
        hideTipsAndView()
    }

    private fun hideTipsAndView() {
        RxUtils.dispose(mHideTipsDisposable)
        mGuessView?.hideGuessTips()
        mGuessView?.hideGuessView()
    }

    /** 发请求，收到 [respClass] 的应答后结束 */
    fun <T : IEntProtocol> sendRequest(respClass: Class<T>, req: IEntProtocol): Flowable<T> =
            Observable.create<T> { emitter ->
                val ent = ICoreManagerBase.getEntCore()
                // The broadcast is subscribed before send, so an immediate reply is not missed.
                // take(1) ends the stream after the first reply, and disposing the result also
                // cancels this subscription.
                emitter.setDisposable(ent.registerBroadcast(respClass).take(1)
                        .subscribe({ emitter.onNext(it); emitter.onComplete() }, { emitter.onError(it) }))
                ent.send(req)
            }.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Unlike sendRequest, this stream is not limited to one item and is not converted to a
     * Flowable.
     */
    fun <T : IEntProtocol> registBroadcast(respClass: Class<T>): Observable<T> =
            ICoreManagerBase.getEntCore().registerBroadcast(respClass)

    override fun onEventBind() {
        // The binder is created on the first bind and then reused, so every bind and unbind goes
        // through the same instance.
        val binder = mBaseGuessControllerSniperEventBinder
                ?: `BaseGuessController$$EventBinder`().also { mBaseGuessControllerSniperEventBinder = it }
        binder.bindEvent(this)
    }

    override fun onEventUnBind() {
        mBaseGuessControllerSniperEventBinder?.unBindEvent()
    }
}
