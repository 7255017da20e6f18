// Stand-in for the host app's event: the answer to IChannelTurntableCore.queryTools (result 0 = ok; extendInfo holds
// "item_info_v1" as "giftId=num,..." and "coupon_qty"), posted by the host's turntable core.
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public class IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs {
    private final long mResult;
    private final Map<String, String> mExtendInfo;
    private final List<Map<String, String>> mOtherList;

    public IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs(long result, Map<String, String> extendInfo,
                                                                      List<Map<String, String>> otherList) {
        mResult = result;
        mExtendInfo = extendInfo;
        mOtherList = otherList;
    }

    public long getResult() {
        return mResult;
    }

    public Map<String, String> getExtendInfo() {
        return mExtendInfo;
    }

    public List<Map<String, String>> getOtherList() {
        return mOtherList;
    }
}
