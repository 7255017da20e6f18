// Stand-in for the host app's event: the live-room id of an anchor arrived.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs {
    private final int mResult;
    private final long mCid;
    private final long mShortCid;

    public IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs(int result, long cid, long shortCid) {
        mResult = result;
        mCid = cid;
        mShortCid = shortCid;
    }

    public int getResult() {
        return mResult;
    }

    public long getCid() {
        return mCid;
    }

    public long getShortCid() {
        return mShortCid;
    }
}
