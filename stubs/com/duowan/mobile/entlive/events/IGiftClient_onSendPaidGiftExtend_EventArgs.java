// Stand-in for the host app's gift service event: the result of sending a paid gift (code 0: sent), with the sender,
// type, recipient, number, extra data such as "Y_Price".
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class IGiftClient_onSendPaidGiftExtend_EventArgs {
    public final int mResultCode;
    public final long mFromId;
    public final int mType;
    public final long mToId;
    public final int mNumber;
    public final Map<String, String> mExtend;

    public IGiftClient_onSendPaidGiftExtend_EventArgs(int type, long toId, int number, Map<String, String> extend) {
        this(0, 0, type, toId, number, extend);
    }

    public IGiftClient_onSendPaidGiftExtend_EventArgs(int resultCode, long fromId, int type, long toId, int number,
                                                      Map<String, String> extend) {
        mResultCode = resultCode;
        mFromId = fromId;
        mType = type;
        mToId = toId;
        mNumber = number;
        mExtend = extend;
    }
}
