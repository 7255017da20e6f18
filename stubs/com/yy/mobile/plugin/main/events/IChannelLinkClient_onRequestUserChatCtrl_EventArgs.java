// Stand-in for the host app's event: a user's text/voice ban in a channel arrived.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onRequestUserChatCtrl_EventArgs {
    private final long mTopSid;
    private final long mSubSid;
    private final long mUid;
    private final boolean mDisableText;
    private final boolean mDisableVoice;

    public IChannelLinkClient_onRequestUserChatCtrl_EventArgs(long topSid, long subSid, long uid, boolean disableText, boolean disableVoice) {
        mTopSid = topSid;
        mSubSid = subSid;
        mUid = uid;
        mDisableText = disableText;
        mDisableVoice = disableVoice;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public long getUid() {
        return mUid;
    }

    public boolean getDisableText() {
        return mDisableText;
    }

    public boolean getDisableVoice() {
        return mDisableVoice;
    }
}
