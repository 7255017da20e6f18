// Stand-in for the host app's event: the gift panel shows or hides the scene-packet icon.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onShowSceneGiftIcon_EventArgs {
    public final boolean show;

    public IGiftUIListener_onShowSceneGiftIcon_EventArgs(boolean show) {
        this.show = show;
    }
}
