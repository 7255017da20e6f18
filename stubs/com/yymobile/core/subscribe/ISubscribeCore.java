// Stand-in for the host app's subscribe (follow) service: requests to the live service, so the recorder answers;
// the context of a request is made by the host itself (SubscribeCore).
package com.yymobile.core.subscribe;

import java.util.List;

import io.reactivex.Observable;

public interface ISubscribeCore {
    void querySubscribe(long anchorUid);

    void subscribe(long uid);

    void unSubscribe(long uid);

    String subscribeWithContext(long uid);

    void queryBookAnchorBatchReq(long uid, List<Long> anchorUids);

    boolean isQuerySubscribeResultHashMap(long uid);

    boolean getQuerySubscribeResultHashMap(long uid);

    Observable<Boolean> querySubscribeObservable(long uid);
}
