// Stand-in for the host app's bus of the live media SDK's events.
package com.yymobile.core;

import com.yy.mobile.RxBus;

public class LiveRxBus extends RxBus {
    private static final LiveRxBus INSTANCE = new LiveRxBus();

    private LiveRxBus() {
        super("live");
    }

    public static LiveRxBus getInstance() {
        return INSTANCE;
    }
}
