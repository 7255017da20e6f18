// Stand-in for the host app's event: an anchor's info card was created.
package com.yymobile.event.infocard;

public class AnchorInfoCardPopupCreateArgs {
    public final long uid;

    public AnchorInfoCardPopupCreateArgs(long uid) {
        this.uid = uid;
    }
}
