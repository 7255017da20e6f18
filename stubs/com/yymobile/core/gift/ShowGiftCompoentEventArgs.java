// Stand-in for the host app's event: show or hide the gift panel.
package com.yymobile.core.gift;

public class ShowGiftCompoentEventArgs {
    public final boolean show;

    public ShowGiftCompoentEventArgs(boolean show) {
        this.show = show;
    }
}
