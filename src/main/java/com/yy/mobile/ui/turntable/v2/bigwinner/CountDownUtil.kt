/*
 * Calls back on the main thread once per second, from count down to 0, and returns the Disposable
 * that cancels the remaining callbacks.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 倒计时回调：count 为剩余秒数，数到 0 时 isFinished
 */
interface OnCountDownListener {
    fun onCountdown(count: Int, isFinished: Boolean)
}

/**
 * 主线程上每秒回调一次，从 count 数到 0
 */
object CountDownUtil {
    /**
     * Index 0 has no delay, so the first callback comes at once, and concatMap starts each
     * one-second delay only after the previous one ends. Example: count 3 calls back 3, 2, 1 and
     * then 0 with isFinished true, about three seconds in all. Count 0 gives a single immediate
     * finished callback.
     */
    fun startCountdown(count: Int, listener: OnCountDownListener): Disposable =
        Observable.range(0, count + 1)
            .concatMap { Observable.just(it).delay(if (it == 0) 0L else 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()) }
            .subscribe { listener.onCountdown(count - it, it == count) }
}
