// Stand-in for the host app's ent-protocol service: the broadcasts that the service receives are the protocol
// objects that it (a run or a test) posts on RxBus.getDefault(); a registration hands on those of its type.
// Requests are recorded; the connection state is the one the service last posted.
package com.yymobile.core.ent;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IEntClient_onSvcConnectChange_EventArgs;
import com.yymobile.core.ent.protos.IEntProtocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class EntCore implements IEntCore {
    /** The requests sent to the service, oldest first. */
    public final List<Object> sent = new CopyOnWriteArrayList<>();
    private volatile IEntClient.SvcConnectState svcConnectState;

    public EntCore() {
        RxBus.getDefault().register(IEntClient_onSvcConnectChange_EventArgs.class)
            .subscribe(new Consumer<IEntClient_onSvcConnectChange_EventArgs>() {
                @Override
                public void accept(IEntClient_onSvcConnectChange_EventArgs e) {
                    svcConnectState = e.getState();
                }
            });
    }

    @Override
    public <T extends IEntProtocol> Observable<T> registerBroadcast(Class<T> type) {
        return RxBus.getDefault().register(type);
    }

    @Override
    public void send(Object request) {
        sent.add(request);
    }

    @Override
    public IEntClient.SvcConnectState getSvcConnectState() {
        return svcConnectState;
    }
}
