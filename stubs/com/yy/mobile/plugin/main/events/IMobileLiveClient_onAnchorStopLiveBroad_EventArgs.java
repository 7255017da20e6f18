// Stand-in for the host app's event: the anchor stopped the live broadcast.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveClient_onAnchorStopLiveBroad_EventArgs {
}
