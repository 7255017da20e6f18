// Stand-in for the host app's subscribe service, the part that it answers itself: a follow request with a context
// gets a new context, which the service's ISubscribeClient_onSubscribeResultWithContext_EventArgs carries back.
package com.yymobile.core.subscribe;

import java.util.concurrent.atomic.AtomicInteger;

public class SubscribeCore {
    private final AtomicInteger mSeq = new AtomicInteger();

    public String subscribeWithContext(long uid) {
        return "subscribe:" + uid + ":" + mSeq.incrementAndGet();
    }
}
