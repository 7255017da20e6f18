// Stand-in for the host app's first-recharge packet notice: whether its packet icon shows in the room.
package com.yy.mobile.ui.firstrecharge.core;

public class MiPacketInfo {
    public final boolean show;

    public MiPacketInfo(boolean show) {
        this.show = show;
    }
}
