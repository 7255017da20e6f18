// Stand-in for the host app's event: the sale-noble commission notices of the user arrived.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.noble.EntIdentity;
import java.util.ArrayList;

public class IEntIdentityClient_onSaleNobelCommissionResp_EventArgs {
    private final ArrayList<EntIdentity.SaleNobelCommissionWarn> mList;

    public IEntIdentityClient_onSaleNobelCommissionResp_EventArgs(ArrayList<EntIdentity.SaleNobelCommissionWarn> list) {
        mList = list;
    }

    public ArrayList<EntIdentity.SaleNobelCommissionWarn> getList() {
        return mList;
    }
}
