// Stand-in for the host app's dress-up service: the answer is the server's (the recorder answers).
package com.yymobile.core.vip.dressup;

import io.reactivex.Observable;

public interface DressupCore {
    Observable<Dressup> onQueryInfoCardReq(long uid);
}
