// Stand-in for the host app's event: the result of sending a free gift.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendFreeGiftWithError_EventArgs {
    public final int mResultCode;

    public IGiftClient_onSendFreeGiftWithError_EventArgs(int resultCode) {
        mResultCode = resultCode;
    }
}
