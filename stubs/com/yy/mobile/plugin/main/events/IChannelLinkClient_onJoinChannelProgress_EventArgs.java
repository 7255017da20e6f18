// Stand-in for the host app's event: the live service is joining a channel.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onJoinChannelProgress_EventArgs {
    private final long mTopSid;
    private final long mSubSid;

    public IChannelLinkClient_onJoinChannelProgress_EventArgs(long topSid, long subSid) {
        mTopSid = topSid;
        mSubSid = subSid;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }
}
