// Stand-in for the host app's event (posted by the live service): a message of the channel's public chat, in the
// host's message types.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelMessage;

public class IPublicChatClient_onReceiveMessage_EventArgs {
    private final ChannelMessage mMessage;

    public IPublicChatClient_onReceiveMessage_EventArgs(ChannelMessage message) {
        mMessage = message;
    }

    public ChannelMessage getMessage() {
        return mMessage;
    }
}
