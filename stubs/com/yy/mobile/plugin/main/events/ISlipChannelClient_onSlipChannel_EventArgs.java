// Stand-in for the host app's event: the viewer swiped the room to another channel.
package com.yy.mobile.plugin.main.events;

public class ISlipChannelClient_onSlipChannel_EventArgs {
}
