// Stand-in for the host app's VIP service (the recorder answers: the VIP level never arrives).
package com.yymobile.core.vip;

import io.reactivex.Observable;

public interface IVipCore {
    Observable<Vip> getCacheUserVip(long uid);

    int getVipIcon(int vipLevel);
}
