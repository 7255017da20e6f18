// Stand-in for the host app's event: the live service changed the current channel's type (template).
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelInfo;

public class IChannelLinkClient_onCurrentChannelTypeChange_EventArgs {
    private final ChannelInfo mInfo;

    public IChannelLinkClient_onCurrentChannelTypeChange_EventArgs(ChannelInfo info) {
        mInfo = info;
    }

    public ChannelInfo getInfo() {
        return mInfo;
    }
}
