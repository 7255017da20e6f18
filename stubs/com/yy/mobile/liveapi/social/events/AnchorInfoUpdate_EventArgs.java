// Stand-in for the host app's event: the anchor of the social room changed (posted by the host).
package com.yy.mobile.liveapi.social.events;

public class AnchorInfoUpdate_EventArgs {
    private final long mUid;

    public AnchorInfoUpdate_EventArgs(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
