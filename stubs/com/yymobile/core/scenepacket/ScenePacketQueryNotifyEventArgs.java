// Stand-in for the host app's scene-packet notice: the channel's scene packet (type 0 = none), its icon, and the tip
// to show after a delay for a while.
package com.yymobile.core.scenepacket;

public class ScenePacketQueryNotifyEventArgs {
    public final int sceneType;
    public final String icon;
    public final String tip;
    public final long tipDelay;
    public final long tipDuration;

    public ScenePacketQueryNotifyEventArgs(int sceneType, String icon, String tip, long tipDelay, long tipDuration) {
        this.sceneType = sceneType;
        this.icon = icon;
        this.tip = tip;
        this.tipDelay = tipDelay;
        this.tipDuration = tipDuration;
    }
}
