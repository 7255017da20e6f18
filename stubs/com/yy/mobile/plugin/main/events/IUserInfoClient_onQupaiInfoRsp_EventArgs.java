// Stand-in for the host app's event: a user's short-video (qupai) info arrived, its count under "count" (posted by
// the live service).
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class IUserInfoClient_onQupaiInfoRsp_EventArgs {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    private final Map<String, String> mContentInfo;

    public IUserInfoClient_onQupaiInfoRsp_EventArgs(int result, long uid, String url, Map<String, String> contentInfo) {
        mResult = result;
        mUid = uid;
        mUrl = url;
        mContentInfo = contentInfo;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getContentInfo() {
        return mContentInfo;
    }
}
