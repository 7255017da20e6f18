/*
 * A bounded parse queue whose add runs under the parent's sync lock.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yymobile.core.channel.ChannelMessage

import java.util.concurrent.LinkedBlockingDeque

/**
 * 待解析队列：自己发的消息排在最前，其余按到达顺序
 */
class ChannelMessagePriorityQueue(maxSize: Int = 200) : ResultMessageQueue(maxSize) {
    init {
        // Replaces the parent's queue so that add can put items at either end.
        queue = LinkedBlockingDeque()
    }

    override fun add(msg: ChannelMessage): Boolean {
        synchronized(sync) {
            val deque = queue as LinkedBlockingDeque<ChannelMessage>
            if (deque.size >= maxSize) deque.pollLast()
            // A uid of 0 never counts as the user's own, even if getUid also returns 0.
            return if (msg.uid != 0L && msg.uid == LoginUtil.getUid()) deque.offerFirst(msg) else deque.offerLast(msg)
        }
    }
}
