// Stand-in for the host app's noble identity core: the request is answered by
// IEntIdentityClient_onSaleNobelCommissionResp_EventArgs (the recorder answers the call).
package com.yymobile.core.noble;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;

public interface IEntIdentityCore {
    void queryNobelSaleCommisionDetail(long uid);

    NobleInfo getCachedUserNobleLevel(long uid);

    void queryNobleInfoByUids(long uid, List<Uint32> uids, int type);
}
