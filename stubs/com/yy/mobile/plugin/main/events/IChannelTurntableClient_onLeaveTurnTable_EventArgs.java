// Stand-in for the host app's event: the turntable was left (posted by the host's turntable core).
package com.yy.mobile.plugin.main.events;

public class IChannelTurntableClient_onLeaveTurnTable_EventArgs {
}
