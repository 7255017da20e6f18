// Stand-in for the host app's event: this account entered the channel on another device, which put this one out.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCurrentMultiKickNotify_EventArgs {
}
