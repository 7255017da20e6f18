// Stand-in for the host app's ent-protocol service (part of the live service).
package com.yymobile.core.ent;

import com.yymobile.core.ent.protos.IEntProtocol;

import io.reactivex.Observable;

public interface IEntCore {
    <T extends IEntProtocol> Observable<T> registerBroadcast(Class<T> type);

    void send(Object request);

    IEntClient.SvcConnectState getSvcConnectState();
}
