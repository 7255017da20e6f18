/*
 * Batches parse results. The first startWork arms a one-shot timer, and when the timer fires on
 * the main thread, every result queued in the meantime goes to the callback in one call. The only
 * state is the pending Disposable, guarded by the object's monitor.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

import com.yy.mobile.ui.publicchat.model.queue.ChannelMessageQueue
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 渲染调度：有新结果后等待一个批次的时间，在主线程把结果队列的全部消息交给回调
 */
class DeliveryDispatcher(private val resultQueue: ChannelMessageQueue,
                         private val callback: DeliveryCallback) : IDispatcher {

    companion object {
        const val DELIVERY_INTERVAL_MILLISECOND = 200L
    }

    private var delivery: Disposable? = null

    @Synchronized
    override fun startWork() {
        // While a timer is pending, extra calls do nothing, so results that arrive within the 200
        // ms window join the same batch.
        if (isWorking()) return
        delivery = Observable.timer(DELIVERY_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    synchronized(this) { delivery = null } // 此后的新结果安排下一批
                    callback.timeToUpdateData(resultQueue.takeAll())
                }
    }

    @Synchronized
    override fun stopWork() {
        // Disposing cancels a pending batch, but results already queued stay in resultQueue until
        // a later timer fires.
        delivery?.dispose()
        delivery = null
    }

    @Synchronized
    override fun isWorking(): Boolean = delivery != null

    interface DeliveryCallback {
        fun timeToUpdateData(messageList: Collection<ChannelMessage>)
    }
}
