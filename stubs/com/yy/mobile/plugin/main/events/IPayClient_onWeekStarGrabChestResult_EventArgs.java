// Stand-in for the host app's event: the pay service's answer to a week-star chest grab.
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

public class IPayClient_onWeekStarGrabChestResult_EventArgs {
    private final String mId;
    private final Uint32 mResult;
    private final Uint32 mMoney;
    private final Uint32 mBand;
    private final Uint32 mBandMoney;
    private final List<Map<String, String>> mGrabUserList;
    private final Map<String, String> mExtraInfo;
    private final String mProtcolName;

    public IPayClient_onWeekStarGrabChestResult_EventArgs(String id, Uint32 result, Uint32 money, Uint32 band,
            Uint32 bandMoney, List<Map<String, String>> grabUserList, Map<String, String> extraInfo, String protcolName) {
        mId = id;
        mResult = result;
        mMoney = money;
        mBand = band;
        mBandMoney = bandMoney;
        mGrabUserList = grabUserList;
        mExtraInfo = extraInfo;
        mProtcolName = protcolName;
    }

    public String getId() {
        return mId;
    }

    public Uint32 getResult() {
        return mResult;
    }

    public Uint32 getMoney() {
        return mMoney;
    }

    public Uint32 getBand() {
        return mBand;
    }

    public Uint32 getBandMoney() {
        return mBandMoney;
    }

    public List<Map<String, String>> getGrabUserList() {
        return mGrabUserList;
    }

    public Map<String, String> getExtraInfo() {
        return mExtraInfo;
    }

    public String getProtcolName() {
        return mProtcolName;
    }
}
