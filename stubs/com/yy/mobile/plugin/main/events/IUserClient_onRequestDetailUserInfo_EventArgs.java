// Stand-in for the host app's event: the user service's answer to a detail-user-info request.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.user.UserInfo;

public class IUserClient_onRequestDetailUserInfo_EventArgs {
    private final UserInfo mInfo;

    public IUserClient_onRequestDetailUserInfo_EventArgs(UserInfo info) {
        mInfo = info;
    }

    public UserInfo getInfo() {
        return mInfo;
    }
}
