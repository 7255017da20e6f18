// Stand-in for the host app's mobile-live core: requests to the live service are recorded (RecordedCalls) and
// answered by the IMobileLiveLinkClient_* and other events that it posts; the current mobile live is kept by the host
// itself (MobileLiveCore).
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();

    void querySingerIsGoldSingerReq(long uid);

    void getChannelIdByUidReq(long uid);

    void initLastTime();

    MobileLiveInfo getCurrentMobileLiveInfo();

    void getReplayNum(long uid);
}
