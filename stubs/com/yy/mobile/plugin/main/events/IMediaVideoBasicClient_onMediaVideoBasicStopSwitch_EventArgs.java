// Stand-in for the host app's event: the video was switched off (audio only) or on again.
package com.yy.mobile.plugin.main.events;

public class IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs {
    public final boolean isVideoEnable;

    public IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(boolean isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
