// Stand-in for the host app's state store: an action is kept as dispatched; its answer comes from the host's
// services, which this machine doesn't have, so the answer never comes.
package com.yy.mobile.baseapi.model.store;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

public final class YYStore {
    public static final YYStore INSTANCE = new YYStore();
    /** The actions dispatched, oldest first. */
    public final List<Action<?>> dispatched = new CopyOnWriteArrayList<>();

    /** An action whose answer is of type T. */
    public interface Action<T> {
    }

    public <T> Observable<T> dispatch(Action<T> action) {
        dispatched.add(action);
        return Observable.never();
    }
}
