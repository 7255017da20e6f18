// Stand-in for the host app's mobile-live service: requests are answered by the IMobileLiveLinkClient_* events
// (the recorder answers the calls).
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();

    void querySingerIsGoldSingerReq(long uid);

    void getChannelIdByUidReq(long uid);
}
