/*
 * Carries chat messages from arrival, through parsing, to delivery. Messages come in through add,
 * directly or from AppendChannelMessageEvent on the event bus, and pass a gate before entering
 * waitParseQueue. A ParseDispatcher running the current parser drains that queue and hands each
 * result back to onParseSuccess. onParseSuccess filters the message, stores it in resultQueue and
 * starts a DeliveryDispatcher, whose callback passes batches to every registered listener.
 * addParseListener must run first, because it binds bus events, resets both queues and dispatchers
 * and installs the parser; removing the last listener releases all of it.
 */
package com.yy.mobile.ui.publicchat.model.parser

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage
import com.yy.mobile.ui.publicchat.model.dispatcher.DeliveryDispatcher
import com.yy.mobile.ui.publicchat.model.dispatcher.IDispatcher
import com.yy.mobile.ui.publicchat.model.dispatcher.ParseDispatcher
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent
import com.yy.mobile.ui.publicchat.model.queue.ChannelMessagePriorityQueue
import com.yy.mobile.ui.publicchat.model.queue.ChannelMessageQueue
import com.yy.mobile.ui.publicchat.model.queue.ResultMessageQueue
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import java.lang.ref.WeakReference

/**
 * 从消息的添加到解析过程的控制
 * 以及对解析后的消息进行队列缓存后，抛给上层调用者
 */
open class PublicChatParseManager @JvmOverloads constructor(val waitParseQueue: ChannelMessageQueue = ChannelMessagePriorityQueue(),
                                  val resultQueue: ChannelMessageQueue = ResultMessageQueue()) : EventCompat, ParseDispatcher.ParseResultListener {

    companion object {
        private const val TAG = "PublicChatParseManager"
    }

    /**
     * Only the most recently added listener; its interception hooks apply to every message, while
     * results go to all listeners.
     */
    private var curListener: WeakReference<ParseListener>? = null
    /**
     * Keyed by hashCode, so listeners with equal hash codes replace each other; a collected
     * listener keeps the map non-empty but receives nothing.
     */
    private var parseListener: MutableMap<Int, WeakReference<ParseListener>> = mutableMapOf()
    /**
     * Gate for add: set by addParseListener and onJoinChannelSuccess, cleared by release and
     * onLeaveCurrentChannel.
     */
    private var canAddParseRequest = false
    /**
     * 调度器
     * */
    private var parseDispatcher: IDispatcher? = null
    /**
     * 解析器
     * */
    private var currentParser: IParser? = null

    private var deliveryDispatcher: IDispatcher = DeliveryDispatcher(resultQueue, object : DeliveryDispatcher.DeliveryCallback {
        override fun timeToUpdateData(messageList: Collection<ChannelMessage>) {
            // Listeners already garbage-collected are skipped by the null-safe call.
            for (listener in parseListener.values) {
                listener.get()?.onParseResult(messageList)
            }
        }
    })
    private var mPublicChatParseManagerSniperEventBinder: EventBinder<PublicChatParseManager>? = null

    fun addParseListener(parseListener: ParseListener, parser: IParser) {
        onEventBind()
        MLog.info(TAG,"addParseListener $parseListener")
        // Re-adding the same listener replaces its entry instead of adding a second one.
        if (this.parseListener.containsKey(parseListener.hashCode())) this.parseListener.remove(parseListener.hashCode())
        this.curListener = WeakReference(parseListener)
        this.parseListener[parseListener.hashCode()] = this.curListener!!
        this.currentParser = parser
        // Drops messages queued or parsed for the previous parser, so none of them reach listeners
        // after the switch; delivery restarts on the next onParseSuccess.
        waitParseQueue.clear()
        resultQueue.clear()
        deliveryDispatcher.stopWork()
        parseDispatcher?.stopWork()
        parseDispatcher = ParseDispatcher(parser, waitParseQueue, this)
        parseDispatcher?.startWork()
        canAddParseRequest = true
    }

    fun removeParseListener(parseListener: ParseListener){
        this.parseListener.remove(parseListener.hashCode())
        // Only the last removal releases; removing the current listener while others remain leaves
        // curListener pointing at it.
        if (this.parseListener.isEmpty()) release()
    }

    private fun release() {
        MLog.info(TAG,"release ")
        onEventUnBind()
        canAddParseRequest = false
        parseDispatcher?.stopWork()
        parseDispatcher = null
        currentParser = null
        deliveryDispatcher.stopWork()
        waitParseQueue.clear()
        resultQueue.clear()
    }

    fun onJoinChannelSuccess() {
        canAddParseRequest = true
    }

    fun onLeaveCurrentChannel() {
        MLog.info(TAG,"onLeaveChannel release")
        canAddParseRequest = false
        // Unlike release, listeners, parser and parse dispatcher are kept, so rejoining needs only
        // onJoinChannelSuccess.
        resultQueue.clear()
        waitParseQueue.clear()
        deliveryDispatcher.stopWork()
    }

    override fun onParseSuccess(message: ChannelMessage) {
        //存储消息且判断当前是否能有效存储
        val intercept = curListener?.get()?.onInterceptBeforeShow(message) ?: false
        // A rule notice is dropped once results are already waiting: with queue size 2 it is
        // skipped, with size 0 or 1 it is kept.
        val lateRuleNotice = resultQueue.size() > 1 && message is EnterRuleNoticeMessage
        if (!intercept  && !lateRuleNotice) {
            // Delivery is started on every successful add; it stays stopped only until the next
            // parsed message.
            if (resultQueue.add(message)) {
                //进行渲染调度
                deliveryDispatcher.startWork()
            } else {
                MLog.warn(TAG,"add message error")
            }
        } else {
            MLog.info(TAG,"intercept before show")
        }
    }

    /**
     * Reached only while the binder is bound, that is, between addParseListener and release.
     */
    @BusEvent
    fun onAppendChannelMessage(event: AppendChannelMessageEvent) {
        add(event.channelMessage)
    }

    /**
     * 添加需要进行解析的消息
     */
    fun add(message: ChannelMessage) {
        if (allowAdd(message)) {
            MLog.info(TAG,"add parse request")
            waitParseQueue.add(message)
            makeSureParseDispatcherWorking()
        }
    }

    private fun allowAdd(message: ChannelMessage): Boolean {
        // All three conditions must pass; with no listener, the parse hook is not even consulted.
        if (parseListener.isEmpty()) return false
        val listener = curListener?.get()
        if (listener != null && listener.onInterceptBeforeParse(message)) return false
        if (!canAddParseRequest) return false
        return true
    }

    private fun makeSureParseDispatcherWorking() {
        val parser = this.currentParser
        if (parser == null) {
            MLog.error(TAG,"current parser is null")
            return
        }
        // Builds a dispatcher over the same waitParseQueue when none exists, and restarts a
        // stopped one, so a queued message gets drained whenever a parser is set.
        if (parseDispatcher == null) {
            MLog.info(TAG,"parseDispatcher dead and try to restart")
            parseDispatcher = ParseDispatcher(parser, waitParseQueue, this)
        }
        if (!parseDispatcher!!.isWorking()) {
            parseDispatcher?.startWork()
        }
    }

    override fun onEventBind() {
        // The binder is created once and reused; binding happens again on every addParseListener.
        if (mPublicChatParseManagerSniperEventBinder == null) mPublicChatParseManagerSniperEventBinder = `PublicChatParseManager$$EventBinder`()
        mPublicChatParseManagerSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mPublicChatParseManagerSniperEventBinder?.unBindEvent()
    }

    interface ParseListener {
        /**
         * 返回指定消息列表
         */
        fun onParseResult(messages: Collection<ChannelMessage>)
        /**
         * 展示前拦截
         */
        fun onInterceptBeforeShow(message: ChannelMessage): Boolean {
            return false
        }
        /**
         * 解析前拦截
         */
        fun onInterceptBeforeParse(message: ChannelMessage): Boolean {
            return false
        }
    }
}
