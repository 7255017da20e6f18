// Stand-in for the host app's event: the coupon count in TurnTableManager changed (posted by the host's turntable core).
package com.yy.mobile.plugin.main.events;

public class IChannelTurntableClient_onUpdateLottery_EventArgs {
}
