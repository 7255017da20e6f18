// Stand-in for the host app's user-info core: the short-video (qupai) query to the live service, answered by the
// IUserInfoClient_onQupaiInfoRsp_EventArgs that it posts (the recorder answers the call).
package com.yymobile.core.user;

public interface IUserInfoCore {
    void requestQupaiInfo(long uid);
}
