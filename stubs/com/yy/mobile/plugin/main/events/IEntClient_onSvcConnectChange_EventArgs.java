// Stand-in for the host app's event: the ent service's connection changed state.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.ent.IEntClient;

public class IEntClient_onSvcConnectChange_EventArgs {
    private final IEntClient.SvcConnectState mState;

    public IEntClient_onSvcConnectChange_EventArgs(IEntClient.SvcConnectState state) {
        mState = state;
    }

    public IEntClient.SvcConnectState getState() {
        return mState;
    }
}
