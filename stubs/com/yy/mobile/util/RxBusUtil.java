// Stand-in for the host app's Rx helpers of the event bus: a request whose answer comes as a bus event.
package com.yy.mobile.util;

import com.yy.mobile.RxBus;

import io.reactivex.Observable;

public final class RxBusUtil {
    private RxBusUtil() {
    }

    /** The answers of type {@code answer} on the bus, listened to before the request is sent. */
    public static <T> Observable<T> makeResponsiveRequest(final Runnable request, Class<T> answer) {
        return RxBus.getDefault().register(answer).doOnSubscribe(d -> request.run());
    }
}
