// Stand-in for the host app's artist service: a user's fan count is answered by IArtistClient_onUserFansNumRsp_EventArgs
// (the recorder answers the call).
package com.yymobile.core.artist;

public interface IArtistCore {
    void queryUserFansNum(long uid);
}
