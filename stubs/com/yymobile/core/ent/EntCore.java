// Stand-in for the host app's ent-protocol service: the broadcasts that the service receives are the protocol
// objects that it (a run or a test) posts on RxBus.getDefault(); a registration hands on those of its type.
package com.yymobile.core.ent;

import com.yy.mobile.RxBus;
import com.yymobile.core.ent.protos.IEntProtocol;

import io.reactivex.Observable;

public class EntCore implements IEntCore {
    @Override
    public <T extends IEntProtocol> Observable<T> registerBroadcast(Class<T> type) {
        return RxBus.getDefault().register(type);
    }
}
