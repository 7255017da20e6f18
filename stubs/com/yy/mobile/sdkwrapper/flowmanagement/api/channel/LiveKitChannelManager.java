// Stand-in for the host app's live-kit channel (the live service's media channel): records what is sent to it.
package com.yy.mobile.sdkwrapper.flowmanagement.api.channel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveKitChannelManager {
    private static final LiveKitChannelManager INSTANCE = new LiveKitChannelManager();
    /** The requests sent, oldest first. */
    public final List<String> sent = new CopyOnWriteArrayList<>();

    public static LiveKitChannelManager getInstance() {
        return INSTANCE;
    }

    public void leave() {
        sent.add("leave");
    }
}
