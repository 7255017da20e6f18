// Stand-in for the host app's event: the status of a mobile live show arrived (posted by the live service).
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.mobilelive.MobileLiveInfo;

public class IMobileLiveClient_onRequestLiveShowStatus_EventArgs {
    private final int mResult;
    private final MobileLiveInfo mInfo;

    public IMobileLiveClient_onRequestLiveShowStatus_EventArgs(int result, MobileLiveInfo info) {
        mResult = result;
        mInfo = info;
    }

    public int getResult() {
        return mResult;
    }

    public MobileLiveInfo getInfo() {
        return mInfo;
    }
}
