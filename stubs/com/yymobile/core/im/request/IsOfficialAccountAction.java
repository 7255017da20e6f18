// Stand-in for the host app's IM store action: asks whether a user is an official account.
package com.yymobile.core.im.request;

import com.yy.mobile.baseapi.model.store.YYStore;

public class IsOfficialAccountAction implements YYStore.Action<Boolean> {
    public final long uid;

    public IsOfficialAccountAction(long uid) {
        this.uid = uid;
    }
}
