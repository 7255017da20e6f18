// Stand-in for the host app's subscribe (follow) core: the request goes to the live service, which answers with
// ISubscribeClient_onSubscribeResult_EventArgs (the recorder answers the call).
package com.yymobile.core.subscribe;

public interface ISubscribeCore {
    void subscribe(long anchorUid);
}
