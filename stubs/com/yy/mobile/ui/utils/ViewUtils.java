// Stand-in for the host app's view helpers: the clicks of a view, a repeat within the window dropped.
package com.yy.mobile.ui.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static Observable<View> clicks(final View view, long windowMs) {
        return Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> e) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        e.onNext(v);
                    }
                });
            }
        }).throttleFirst(windowMs, TimeUnit.MILLISECONDS);
    }
}
