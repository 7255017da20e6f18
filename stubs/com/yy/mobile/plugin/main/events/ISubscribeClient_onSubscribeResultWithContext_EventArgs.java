// Stand-in for the host app's event: the result of a follow request sent with a context (posted by the live
// service).
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.ent.v2.EntContextV2;

public class ISubscribeClient_onSubscribeResultWithContext_EventArgs {
    private final long mAnchorUid;
    private final boolean mSuccess;
    private final EntContextV2 mEntContext;

    public ISubscribeClient_onSubscribeResultWithContext_EventArgs(long anchorUid,
                                                                   boolean success, EntContextV2 entContext) {
        mAnchorUid = anchorUid;
        mSuccess = success;
        mEntContext = entContext;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    public EntContextV2 getEntContext() {
        return mEntContext;
    }
}
