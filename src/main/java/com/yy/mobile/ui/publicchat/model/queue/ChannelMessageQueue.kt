/*
 * Message queue contract: ParseDispatcher pulls with size and next, and DeliveryDispatcher drains
 * with takeAll.
 */
package com.yy.mobile.ui.publicchat.model.queue

import com.yymobile.core.channel.ChannelMessage

interface ChannelMessageQueue {
    fun add(msg: ChannelMessage): Boolean

    fun next(): ChannelMessage

    fun takeAll(): Collection<ChannelMessage>

    fun size(): Int

    fun clear()
}
