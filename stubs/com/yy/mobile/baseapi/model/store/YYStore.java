// Stand-in for the host app's state store: an action's answer comes from the host's services, which this machine
// doesn't have, so the answer never comes.
package com.yy.mobile.baseapi.model.store;

import io.reactivex.Observable;

public final class YYStore {
    public static final YYStore INSTANCE = new YYStore();

    /** An action whose answer is of type T. */
    public interface Action<T> {
    }

    public <T> Observable<T> dispatch(Action<T> action) {
        return Observable.never();
    }
}
