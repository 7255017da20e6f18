/*
 * Keeps a bounded first-in, first-out buffer of channel messages. add drops the oldest entry once
 * maxSize is reached, next takes from the head, and takeAll returns a copy without removing
 * anything. Adding, taking, copying and clearing all lock on sync.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.yymobile.core.channel.ChannelMessage

import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

open class ResultMessageQueue(val maxSize: Int = 200) : ChannelMessageQueue {
    protected val sync = Any()

    protected var queue: Queue<ChannelMessage> = ConcurrentLinkedQueue()

    override fun add(msg: ChannelMessage): Boolean {
        synchronized(sync) {
            // When the queue is full, the head is removed first, so with maxSize 200 an add at 200
            // entries still leaves 200.
            if (queue.size >= maxSize) queue.poll()
            return queue.offer(msg)
        }
    }

    override fun next(): ChannelMessage {
        synchronized(sync) {
            return queue.poll()
        }
    }

    override fun takeAll(): Collection<ChannelMessage> {
        val c = ArrayList<ChannelMessage>()
        synchronized(sync) {
            c.addAll(queue)
        }
        return c
    }

    override fun size(): Int = queue.size

    override fun clear() = synchronized(sync) { queue.clear() }

}
