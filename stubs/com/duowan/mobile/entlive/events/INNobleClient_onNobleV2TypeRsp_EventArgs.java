// Stand-in for the host app's event: a user's noble type and level (new noble system) arrived.
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class INNobleClient_onNobleV2TypeRsp_EventArgs {
    public final long mUid;
    public final int mType;
    public final int mLevel;
    public final Map<String, String> mExtendInfo;

    public INNobleClient_onNobleV2TypeRsp_EventArgs(long uid, int type, int level, Map<String, String> extendInfo) {
        mUid = uid;
        mType = type;
        mLevel = level;
        mExtendInfo = extendInfo;
    }
}
