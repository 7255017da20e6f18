// Stand-in for the host app's profile core: cached profiles, and requests answered by
// IProfileClient_onRequestProfile_EventArgs and IProfileClient_onQueryFansNum_EventArgs (the recorder answers).
package com.yymobile.core.profile;

public interface IProfileCore {
    EntUserInfo getCachedProfileInfo(long uid);

    void requestProfile(long uid);

    void queryFansNum(long anchorUid);
}
