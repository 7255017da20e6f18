// Stand-in for the host app's event: whether a singer is a gold singer arrived.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs {
    private final int mResult;
    private final long mUid;
    private final int mState;

    public IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs(int result, long uid, int state) {
        mResult = result;
        mUid = uid;
        mState = state;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public int getState() {
        return mState;
    }
}
