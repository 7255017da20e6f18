// Stand-in for the host app's event: an admin removed this user from the mic queue.
package com.yymobile.core.basechannel.event;

public class ChannelMicKickEvent {
    private final long mAdminUid;

    public ChannelMicKickEvent(long adminUid) {
        mAdminUid = adminUid;
    }

    public long getAdminUid() {
        return mAdminUid;
    }
}
