// Stand-in for the host app's user service (part of the live service): the answer to a request comes as
// IUserClient_onRequestDetailUserInfo_EventArgs.
package com.yymobile.core.user;

public interface IUserCore {
    void requestDetailUserInfo(long userId, boolean refresh);

    UserInfo getCacheUserInfoByUid(long userId);
}
