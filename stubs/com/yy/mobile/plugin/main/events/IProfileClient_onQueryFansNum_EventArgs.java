// Stand-in for the host app's event: an anchor's fan count arrived (posted by the live service).
package com.yy.mobile.plugin.main.events;

public class IProfileClient_onQueryFansNum_EventArgs {
    private final int mResult;
    private final long mAnchorUid;
    private final int mCount;

    public IProfileClient_onQueryFansNum_EventArgs(int result, long anchorUid, int count) {
        mResult = result;
        mAnchorUid = anchorUid;
        mCount = count;
    }

    public int getResult() {
        return mResult;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public int getCount() {
        return mCount;
    }
}
