// Stand-in for the host app's noble identity core: the request is answered by
// IEntIdentityClient_onSaleNobelCommissionResp_EventArgs (the recorder answers the call).
package com.yymobile.core.noble;

public interface IEntIdentityCore {
    void queryNobelSaleCommisionDetail(long uid);
}
