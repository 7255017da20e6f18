/*
 * Drains the pending queue on the computation scheduler, one message at a time, and passes each
 * non-null parse result to the listener. A single AtomicBoolean keeps it to one loop, and a
 * volatile flag lets stopWork end the loop between messages.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

import com.yy.mobile.ui.publicchat.model.parser.IParser
import com.yy.mobile.ui.publicchat.model.queue.ChannelMessageQueue
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 解析调度：在后台线程取出待解析队列中的消息逐条解析，解析结果交给 listener；队列取空后停止，有新消息时再启动
 */
class ParseDispatcher(private val parser: IParser,
                      private val queue: ChannelMessageQueue,
                      private val listener: ParseResultListener) : IDispatcher {

    companion object {
        private const val TAG = "ParseDispatcher"
    }

    private val working = AtomicBoolean(false)
    @Volatile
    private var stopped = false

    override fun startWork() {
        stopped = false
        // Only the caller that flips working from false to true schedules a drain, so calls made
        // during a run only clear stopped.
        if (working.compareAndSet(false, true)) {
            Schedulers.computation().scheduleDirect { drain() }
        }
    }

    private fun drain() {
        // After stopWork, the loop ends once the current message finishes, and unprocessed
        // messages remain queued.
        while (!stopped && queue.size() > 0) {
            val message = queue.next()
            try {
                parser.parse(message)?.let { listener.onParseSuccess(it) }
            } catch (e: Throwable) {
                MLog.error(TAG, "parse error", e)
            }
        }
        working.set(false)
        // Checks the queue again after resetting working. A message added between the last size
        // check and this reset saw working still true, so its own startWork did not start a loop.
        if (!stopped && queue.size() > 0) startWork()
    }

    override fun stopWork() {
        stopped = true
    }

    /**
     * Reports false as soon as stopWork is called, even while the current message is still being
     * parsed.
     */
    override fun isWorking(): Boolean = working.get() && !stopped

    interface ParseResultListener {
        fun onParseSuccess(message: ChannelMessage)
    }
}
