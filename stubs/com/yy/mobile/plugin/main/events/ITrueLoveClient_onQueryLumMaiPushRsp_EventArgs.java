// Stand-in for the host app's event: the true-love medal of the marquee arrived.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs {
    private final int mResult;
    private final long mTopcid;
    private final long mSubcid;
    private final Map<String, String> mExtendInfo;

    public ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs(int result, long topcid, long subcid, Map<String, String> extendInfo) {
        mResult = result;
        mTopcid = topcid;
        mSubcid = subcid;
        mExtendInfo = extendInfo;
    }

    public int getResult() {
        return mResult;
    }

    public long getTopcid() {
        return mTopcid;
    }

    public long getSubcid() {
        return mSubcid;
    }

    public Map<String, String> getExtendInfo() {
        return mExtendInfo;
    }
}
