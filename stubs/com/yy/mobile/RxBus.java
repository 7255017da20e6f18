// Stand-in for the host app's event bus: hands each posted event to the subscribers of its type, on the
// thread that posts it.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus("default");
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final String name;

    public RxBus(String name) {
        this.name = name;
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> register(Class<T> type, boolean mainThread) {
        return register(type);
    }

    public <T> Observable<T> register(Class<T> type, boolean mainThread, boolean sticky) {
        return register(type);
    }

    @Override
    public String toString() {
        return "RxBus(" + name + ")";
    }
}
