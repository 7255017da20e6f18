// Stand-in for the host app's service that handles a failed sign-in inside a live room.
package com.yymobile.core.live.template;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;

public interface LiveTemplateLoginFailCore {
    void onLoginFailInLiveRoom(IViewingRoom<?> room, IAuthClient_onLoginFail_EventArgs args);
}
