/*
 * Collects enter-type chat messages into one merged message per type over a 2.5-second window,
 * then posts each merged message as an AppendChannelMessageEvent and empties the map. The first
 * mergeMessage call starts a one-shot timer, and later calls add to the pending batch until it
 * fires. When a merged message is shown, an EnterMessageShowEvent starts a periodic refresh that
 * steps through the batched entries and rewrites the bound TextView. onCreate binds bus events and
 * records the host, and onDestroy tears everything down only for that same host.
 */
package com.yy.mobile.ui.publicchat

import android.text.TextUtils

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelMessage

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 聊天室特定类型消息（进场等）合并处理
 */
class MergeMessageManager : EventCompat {
    /**
     * Set when the one-shot merge timer is scheduled, and cleared when it fires, fails or the host
     * is destroyed.
     */
    private var mergeTimerWorking = false
    private var mergeDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    /**
     * Holds at most one pending merged message per type until process posts and clears it.
     */
    private val mergeMessageMap: MutableMap<MergeChannelMessage.MergeMessageType, MergeChannelMessage> = ConcurrentHashMap()
    /**
     * Owner set by onCreate; a later onCreate replaces it, and onDestroy from any other host is
     * ignored.
     */
    var hostActivityName: String = ""
    private var mMergeMessageManagerSniperEventBinder: EventBinder<MergeMessageManager>? = null

    companion object {
        private const val TAG = "PublicChatParseManager"
        /**
         * Delay of the one-shot merge timer, which is the length of each batching window.
         */
        const val SHOW_INTERVAL_MILLISECOND = 2500L
        /**
         * Period between switching the displayed entry of a shown merged message.
         */
        const val REFRESH_INTERVAL_MILLISECOND = 300L
        val instance: MergeMessageManager = MergeMessageManager()
    }

    fun onCreate(host: String){
        this.onEventBind()
        hostActivityName = host
    }

    fun onDestroy(host: String){
        if (!TextUtils.equals(host,hostActivityName)) return
        this.onEventUnBind()
        mergeTimerWorking = false
        refreshDisposable?.dispose()
        mergeDisposable?.dispose()
        mergeMessageMap.clear()
    }

    /*合并入口*/
    fun mergeMessage(msg: ChannelMessage, type: MergeChannelMessage.MergeMessageType): Boolean {
        // The timer starts even when the message is then rejected, so any call opens a batching
        // window.
        startMergeTimer()
        if (!isAllowMerge(msg, type)) {
            MLog.debug(TAG, "该消息不允许合并，合并失败！！！")
            return false
        }
        // Removes platform line separators from the nickname before the message is stored.
        msg.nickname = msg.nickname.replace(System.getProperty("line.separator"), "")
        // The first accepted message of a type creates and registers the merged message and
        // supplies its sender fields.
        val mergeMsg = mergeMessageMap[type] ?: createMergeChannelMessage(msg, type)
        // Each new message overwrites this, so the batch keeps the latest sender's "from" value,
        // or "" when it is missing.
        mergeMsg.from = msg.tailMap["from"] as String? ?: ""
        // An entry is accepted while the list holds 9 or fewer, so the tenth goes in at size 9 and
        // the eleventh is rejected at size 10.
        if (mergeMsg.mergeMsgList.size > 9) {
            MLog.debug(TAG, "超过条数限制，合并失败！！！")
            return false
        } else {
            mergeMsg.addMergeMessageInfo(msg)
            MLog.debug(TAG, "merge success")
        }
        return true
    }

    @BusEvent(sync = true)
    fun onMergeMessageShow(event: EnterMessageShowEvent){
        startRefresh(event.mergeChannelMessage)
    }

    private fun startMergeTimer(){
        if (!alreadyStart()) {
            MLog.debug(TAG, "start merge timer")
            mergeTimerWorking = true
            mergeDisposable = Flowable.timer(SHOW_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                        // The flag is checked again so a tick after onDestroy cleared it does not
                        // post anything.
                        if (mergeTimerWorking) {
                            process()
                            mergeTimerWorking = false
                        }
                    }, { mergeTimerWorking = false })
        } else {
            MLog.debug(TAG, "merge timer already start")
        }
    }

    private fun alreadyStart(): Boolean {
        return mergeTimerWorking
    }

    private fun startRefresh(message: MergeChannelMessage){
        // Cancels any running refresh, so only the most recently shown merged message keeps
        // cycling.
        refreshDisposable?.dispose()
        MLog.debug(TAG, "show mergeMessage and start refresh: ${message.mergeMsgList.size}")
        // The first step comes after 330 ms and then one every 300 ms, each advancing one entry
        // until allowShowNext fails.
        refreshDisposable = Flowable.interval(330L, REFRESH_INTERVAL_MILLISECOND, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    showNextMessage(message)
                })
    }

    private fun createMergeChannelMessage(msg: ChannelMessage, type: MergeChannelMessage.MergeMessageType): MergeChannelMessage {
        val mergeMsg = MergeChannelMessage()
        mergeMsg.mergeType = type
        mergeMsg.nickname = msg.nickname
        mergeMsg.uid = msg.uid
        mergeMsg.nobleLevel = msg.nobleLevel
        mergeMsg.vulgarLevel = msg.vulgarLevel
        mergeMsg.tailMap = msg.tailMap
        mergeMsg.medalEntryList = msg.medalEntryList
        mergeMsg.sid = msg.sid
        mergeMsg.spannable = msg.spannable
        mergeMessageMap[type] = mergeMsg
        return mergeMsg
    }

    private fun showNextMessage(mergeMessage: MergeChannelMessage){
        if (allowShowNext(mergeMessage)) {
            val showMergeMessageList = mergeMessage.mergeMsgList
            val nextMessageIndex = mergeMessage.index + 1
            // allowShowNext has already checked that this index is below the list size.
            val nextMessage = showMergeMessageList[nextMessageIndex]
            mergeMessage.index = nextMessageIndex
            mergeMessage.spannable = nextMessage.spannable
            mergeMessage.uid = nextMessage.uid
            updateView(mergeMessage)
        } else {
            refreshDisposable?.dispose()
        }
    }

    private fun allowShowNext(mergeMessage: MergeChannelMessage): Boolean{
        val showMergeMessageList = mergeMessage.mergeMsgList
        val nextMessageIndex = mergeMessage.index + 1
        // This compares the uid of the entry now displayed, which showNextMessage updates on each
        // step.
        if (mergeMessage.uid == LoginUtil.getUid()) {
            //自己的消息不进行动画展示
            return false
        }
        if (nextMessageIndex >= showMergeMessageList.size) {
            return false
        }
        return true
    }

    private fun updateView(msg: MergeChannelMessage?){
        val tv = msg?.spannableTarget?.get() ?: return
        // Text is written only while the view's tag still equals this message's uniqueId, so a
        // view whose tag has changed is left alone.
        if (msg.uniqueId == tv.tag) {
            tv.text = msg.spannable
        }
    }

    private fun isAllowMerge(message: ChannelMessage, type: MergeChannelMessage.MergeMessageType): Boolean {
        // Only ENTER is merged; the message content itself is not checked.
        return MergeChannelMessage.MergeMessageType.ENTER === type
    }

    private fun process(){
        if (mergeMessageMap.isEmpty()) return
        for (item in mergeMessageMap) {
            RxBus.getDefault().post(AppendChannelMessageEvent(item.value))
            MLog.debug(TAG,": 合并了 ${item.value.mergeMsgList.size}条消息")
        }
        // Emptying the map makes the next mergeMessage call start a fresh merged message.
        mergeMessageMap.clear()
    }

    override fun onEventBind() {
        // The binder is created once and reused on every later bind.
        if (mMergeMessageManagerSniperEventBinder == null) mMergeMessageManagerSniperEventBinder = `MergeMessageManager$$EventBinder`()
        mMergeMessageManagerSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mMergeMessageManagerSniperEventBinder?.unBindEvent()
    }
}
