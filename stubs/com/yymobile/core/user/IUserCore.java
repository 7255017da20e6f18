// Stand-in for the host app's user core: cached user info, and requests answered by
// IUserClient_onRequestDetailUserInfo_EventArgs (the recorder answers the calls).
package com.yymobile.core.user;

public interface IUserCore {
    UserInfo getCacheUserInfoByUid(long uid);

    void requestDetailUserInfo(long uid, boolean fromServer);
}
