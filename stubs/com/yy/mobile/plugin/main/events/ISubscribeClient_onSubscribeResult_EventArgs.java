// Stand-in for the host app's event: the result of following an anchor (posted by the subscribe service).
package com.yy.mobile.plugin.main.events;

public class ISubscribeClient_onSubscribeResult_EventArgs {
    private final boolean mSuccess;

    public ISubscribeClient_onSubscribeResult_EventArgs(boolean success) {
        mSuccess = success;
    }

    public boolean getSuccess() {
        return mSuccess;
    }
}
