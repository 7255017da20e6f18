// Stand-in for the live-room event (plug-in bus): a revenue message for the public chat's revenue area.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.ChannelMessage;

public class IPublicChatBroadcastClient_appendRevenueMessage_EventArgs {
    private final ChannelMessage mMessage;
    private final int mPriority;

    public IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(ChannelMessage message, int priority) {
        mMessage = message;
        mPriority = priority;
    }

    public ChannelMessage getMessage() {
        return mMessage;
    }

    public int getPriority() {
        return mPriority;
    }
}
