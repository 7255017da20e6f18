// Stand-in for the host app's event: a private-chat message arrived from a user.
package com.yy.mobile.plugin.main.events;

public class IImPrivateChatClient_onReceivePrivateMsg_EventArgs {
    public final long senderUid;

    public IImPrivateChatClient_onReceivePrivateMsg_EventArgs(long senderUid) {
        this.senderUid = senderUid;
    }
}
