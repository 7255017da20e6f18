// Stand-in for the host app's event: the medals that users show arrived.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.cavalier.UserMedalInfo;

import java.util.List;

public class ICavalierClient_onPQueryShowedMedalRsp_EventArgs {
    public final List<UserMedalInfo> mMedalInfoList;

    public ICavalierClient_onPQueryShowedMedalRsp_EventArgs(List<UserMedalInfo> medalInfoList) {
        mMedalInfoList = medalInfoList;
    }
}
