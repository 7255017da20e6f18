// Stand-in for the host app's event: the result of sending a paid gift (posted on the plug-in's bus).
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendPaidGift_EventArgs {
    public final int mResultCode;

    public IGiftClient_onSendPaidGift_EventArgs(int resultCode) {
        mResultCode = resultCode;
    }
}
