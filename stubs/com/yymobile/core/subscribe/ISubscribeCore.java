// Stand-in for the host app's follow (subscribe) service: requests to the live service.
package com.yymobile.core.subscribe;

import io.reactivex.Observable;

public interface ISubscribeCore {
    void subscribe(long uid);

    Observable<Boolean> querySubscribeObservable(long uid);
}
