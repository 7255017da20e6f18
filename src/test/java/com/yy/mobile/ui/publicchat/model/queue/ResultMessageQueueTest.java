/*
 * Feeds five messages into a ResultMessageQueue of size 2. It checks that only the last two,
 * msgs[3] and msgs[4], are kept, and that takeAll returns them oldest first.
 */
package com.yy.mobile.ui.publicchat.model.queue;

import static org.junit.Assert.assertArrayEquals;

import com.yymobile.core.channel.ChannelMessage;

import org.junit.Test;

public class ResultMessageQueueTest {
    @Test
    public void dropsTheOldestPastItsSizeAndTakeAllKeepsOrder() {
        ResultMessageQueue queue = new ResultMessageQueue(2);
        ChannelMessage[] msgs = new ChannelMessage[5];
        for (int i = 0; i < msgs.length; i++) {
            msgs[i] = new ChannelMessage();
            queue.add(msgs[i]);
        }
        assertArrayEquals(new Object[] {msgs[3], msgs[4]}, queue.takeAll().toArray());
    }
}
