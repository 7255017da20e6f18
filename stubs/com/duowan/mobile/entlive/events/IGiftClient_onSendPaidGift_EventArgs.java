// Stand-in for the host app's event: the result of sending a paid gift.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendPaidGift_EventArgs {
    public final int mResultCode;

    public IGiftClient_onSendPaidGift_EventArgs(int resultCode) {
        mResultCode = resultCode;
    }
}
