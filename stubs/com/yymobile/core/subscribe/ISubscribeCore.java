// Stand-in for the host app's subscribe (follow) service: requests to the live service, so the recorder answers.
package com.yymobile.core.subscribe;

import io.reactivex.Observable;

public interface ISubscribeCore {
    void querySubscribe(long anchorUid);

    void subscribe(long uid);

    boolean isQuerySubscribeResultHashMap(long uid);

    boolean getQuerySubscribeResultHashMap(long uid);

    Observable<Boolean> querySubscribeObservable(long uid);
}
