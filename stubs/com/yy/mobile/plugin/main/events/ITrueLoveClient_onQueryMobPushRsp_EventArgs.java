// Stand-in for the host app's event: the true-love medal of an anchor's corner mark arrived.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class ITrueLoveClient_onQueryMobPushRsp_EventArgs {
    private final long mUid;
    private final long mAnchorid;
    private final Map<String, String> mExtendInfo;

    public ITrueLoveClient_onQueryMobPushRsp_EventArgs(long uid, long anchorid, Map<String, String> extendInfo) {
        mUid = uid;
        mAnchorid = anchorid;
        mExtendInfo = extendInfo;
    }

    public long getUid() {
        return mUid;
    }

    public long getAnchorid() {
        return mAnchorid;
    }

    public Map<String, String> getExtendInfo() {
        return mExtendInfo;
    }
}
