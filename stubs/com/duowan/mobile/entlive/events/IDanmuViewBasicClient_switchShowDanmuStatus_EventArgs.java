// Stand-in for the host app's event: show or hide the danmu.
package com.duowan.mobile.entlive.events;

public class IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs {
    public final boolean show;

    public IDanmuViewBasicClient_switchShowDanmuStatus_EventArgs(boolean show) {
        this.show = show;
    }
}
