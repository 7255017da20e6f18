// Stand-in for the host app's event: this account is in the channel on another device; joining here puts that
// one out.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public class IChannelLinkClient_onCurrentMultiKick_EventArgs {
    private final ChannelInfo mKick;

    public IChannelLinkClient_onCurrentMultiKick_EventArgs(ChannelInfo kick) {
        mKick = kick;
    }

    public ChannelInfo getKick() {
        return mKick;
    }
}
