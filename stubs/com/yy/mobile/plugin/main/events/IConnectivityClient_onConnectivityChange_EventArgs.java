// Stand-in for the host app's event: the device's network connection changed.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.utils.IConnectivityCore.ConnectivityState;

public class IConnectivityClient_onConnectivityChange_EventArgs {
    private final ConnectivityState mPreviousState;
    private final ConnectivityState mCurrentState;

    public IConnectivityClient_onConnectivityChange_EventArgs(ConnectivityState previousState,
                                                              ConnectivityState currentState) {
        mPreviousState = previousState;
        mCurrentState = currentState;
    }

    public ConnectivityState getPreviousState() {
        return mPreviousState;
    }

    public ConnectivityState getCurrentState() {
        return mCurrentState;
    }
}
