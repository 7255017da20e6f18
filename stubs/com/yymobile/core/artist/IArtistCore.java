// Stand-in for the host app's artist core: a fan-count query to the live service, answered by the
// IArtistClient_onUserFansNumRsp_EventArgs that it posts (the recorder answers the call).
package com.yymobile.core.artist;

public interface IArtistCore {
    void queryUserFansNum(long uid);
}
