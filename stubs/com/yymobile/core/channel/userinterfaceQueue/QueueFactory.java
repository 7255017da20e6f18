// Stand-in for the host app's user-interface queue factory; the host drops its queues when the live component goes.
package com.yymobile.core.channel.userinterfaceQueue;

public final class QueueFactory {
    /** How often the queues were dropped. */
    public static int destroyed;

    private QueueFactory() {
    }

    public static void destory() {
        destroyed++;
    }
}
