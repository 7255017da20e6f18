// Stand-in for the host app's event: the auth-V (verified) kinds of the queried users arrived (posted by the live
// service).
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public class IAuthVClient_onGetAuthVList_EventArgs {
    private final int mResultCode;
    private final HashMap<Long, Uint32> mAuthVInfo;
    private final Map<String, String> mExtendInfo;

    public IAuthVClient_onGetAuthVList_EventArgs(int resultCode, HashMap<Long, Uint32> authVInfo,
                                                 Map<String, String> extendInfo) {
        mResultCode = resultCode;
        mAuthVInfo = authVInfo;
        mExtendInfo = extendInfo;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public HashMap<Long, Uint32> getAuthVInfo() {
        return mAuthVInfo;
    }

    public Map<String, String> getExtendInfo() {
        return mExtendInfo;
    }
}
