// Stand-in for the host app's event: the live service found no such channel to join.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.CoreError;
import com.yymobile.core.channel.ChannelInfo;

public class IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs {
    private final ChannelInfo mChannelInfo;
    private final CoreError mError;

    public IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs(ChannelInfo channelInfo, CoreError error) {
        mChannelInfo = channelInfo;
        mError = error;
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }

    public CoreError getError() {
        return mError;
    }
}
