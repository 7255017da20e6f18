// Stand-in for the host app's event: the live service confirmed a channel-role change that this user made.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs {
    private final String mName;

    public IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
