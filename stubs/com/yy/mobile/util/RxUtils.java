// Stand-in for the host app's Rx helpers.
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxUtils {
    private RxUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static Consumer<Throwable> errorConsumer(String tag) {
        return errorConsumer(tag, "");
    }

    public static Consumer<Throwable> errorConsumer(final String tag, final String msg) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                MLog.error(tag, msg, t);
            }
        };
    }
}
