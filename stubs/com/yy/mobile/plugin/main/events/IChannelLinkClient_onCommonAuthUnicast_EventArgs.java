// Stand-in for the host app's event: the live service refused an operation for want of rights.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onCommonAuthUnicast_EventArgs {
}
