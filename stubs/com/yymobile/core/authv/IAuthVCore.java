// Stand-in for the host app's auth-V (verified badge) core: a query to the live service, answered by the
// IAuthVClient_onGetAuthVList_EventArgs that it posts (the recorder answers the call).
package com.yymobile.core.authv;

import java.util.Map;

public interface IAuthVCore {
    void querySingerAuthVInfo(long uid, Map<String, String> extendInfo);
}
