// Stand-in for the host app's event: the mic queue of the current channel changed (posted by the live service).
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs {
    private final long mOldTopUid;
    private final long mNewTopUid;
    private final boolean mChangeTop;

    public IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(long oldTopUid, long newTopUid, boolean changeTop) {
        mOldTopUid = oldTopUid;
        mNewTopUid = newTopUid;
        mChangeTop = changeTop;
    }

    public long getOldTopUid() {
        return mOldTopUid;
    }

    public long getNewTopUid() {
        return mNewTopUid;
    }

    public boolean getChangeTop() {
        return mChangeTop;
    }
}
