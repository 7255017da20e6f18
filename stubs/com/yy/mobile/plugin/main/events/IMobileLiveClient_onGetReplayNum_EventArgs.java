// Stand-in for the host app's event: the number of a user's replays arrived (posted by the live service).
package com.yy.mobile.plugin.main.events;

public class IMobileLiveClient_onGetReplayNum_EventArgs {
    private final long mUid;
    private final int mCount;

    public IMobileLiveClient_onGetReplayNum_EventArgs(long uid, int count) {
        mUid = uid;
        mCount = count;
    }

    public long getUid() {
        return mUid;
    }

    public int getCount() {
        return mCount;
    }
}
