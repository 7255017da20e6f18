// Stand-in for the host app's medal service: requests are answered by ICavalierClient_onPQueryShowedMedalRsp_EventArgs
// (the recorder answers the calls).
package com.yymobile.core.cavalier;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;

public interface ITaskCore {
    UserMedalInfo getCurrentUserMedalInfo();

    String getMedalIdUrl(int medalId, int type);

    void queryUserMedalInfo(List<Uint32> uids, int type);
}
