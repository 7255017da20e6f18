// Stand-in for the host app's gift service event: a free gift was sent (type, recipient, number, extra data such as "Y_Price").
package com.duowan.mobile.entlive.events;

import java.util.Map;

public class IGiftClient_onSendFreeGift_EventArgs {
    public final int mType;
    public final long mToId;
    public final int mNumber;
    public final Map<String, String> mExtend;

    public IGiftClient_onSendFreeGift_EventArgs(int type, long toId, int number, Map<String, String> extend) {
        mType = type;
        mToId = toId;
        mNumber = number;
        mExtend = extend;
    }
}
