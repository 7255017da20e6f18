// Stand-in for the host app's event: this user was put out of the current channel.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.KickoffInfo;

public class IChannelLinkClient_onCurrentChannelKickoff_EventArgs {
    private final KickoffInfo mEt;

    public IChannelLinkClient_onCurrentChannelKickoff_EventArgs(KickoffInfo et) {
        mEt = et;
    }

    public KickoffInfo getEt() {
        return mEt;
    }
}
