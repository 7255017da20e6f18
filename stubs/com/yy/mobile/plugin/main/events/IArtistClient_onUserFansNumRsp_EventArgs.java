// Stand-in for the host app's event: a user's fan count arrived (posted by the live service).
package com.yy.mobile.plugin.main.events;

public class IArtistClient_onUserFansNumRsp_EventArgs {
    private final int mResult;
    private final long mUid;
    private final int mCount;

    public IArtistClient_onUserFansNumRsp_EventArgs(int result, long uid, int count) {
        mResult = result;
        mUid = uid;
        mCount = count;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public int getCount() {
        return mCount;
    }
}
