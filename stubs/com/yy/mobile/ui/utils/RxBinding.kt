// Stand-in for the host app's view helpers: the clicks of a view as an Observable (repeats within 500 ms dropped
// when asked).
package com.yy.mobile.ui.utils

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.clicks(throttle: Boolean): Observable<View> {
    val clicks = Observable.create<View> { e ->
        setOnClickListener { e.onNext(it) }
        e.setCancellable { setOnClickListener(null) }
    }
    return if (throttle) clicks.throttleFirst(500, TimeUnit.MILLISECONDS) else clicks
}
