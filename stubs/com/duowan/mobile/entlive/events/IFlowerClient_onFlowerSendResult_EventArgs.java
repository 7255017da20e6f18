// Stand-in for the host app's event: the result of sending a flower (posted on the plug-in's bus).
package com.duowan.mobile.entlive.events;

public class IFlowerClient_onFlowerSendResult_EventArgs {
    public final int mResult;

    public IFlowerClient_onFlowerSendResult_EventArgs(int result) {
        mResult = result;
    }
}
