// Stand-in for the host app's event: the user logged in (posted by the host's sign-in service).
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLoginSucceed_EventArgs {
    private final long mUid;

    public IAuthClient_onLoginSucceed_EventArgs(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
