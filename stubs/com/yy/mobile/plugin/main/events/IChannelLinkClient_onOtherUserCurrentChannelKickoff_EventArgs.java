// Stand-in for the host app's event: an admin put another user out of the channel.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.OtherUserCurrentChannelKickoffInfo;

public class IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs {
    private final OtherUserCurrentChannelKickoffInfo mChannelKickoffInfo;

    public IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs(OtherUserCurrentChannelKickoffInfo info) {
        mChannelKickoffInfo = info;
    }

    public OtherUserCurrentChannelKickoffInfo getChannelKickoffInfo() {
        return mChannelKickoffInfo;
    }
}
