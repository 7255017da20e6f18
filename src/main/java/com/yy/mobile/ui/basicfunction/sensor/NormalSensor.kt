/*
 * Turns rotation-vector sensor readings into screen orientation changes for one activity,
 * following its lifecycle. The init block subscribes to the activity's lifecycle events: RESUME
 * calls bind and PAUSE calls unBind. bind registers a listener that pushes each SensorEvent into
 * an Observable. Each event must pass the auto-rotate and timing filters, is mapped to an
 * Orientation, and is applied on the main thread only if it differs from the activity's requested
 * orientation. unBind unregisters the listener and disposes the stream, so the next bind builds a
 * fresh listener for its new emitter.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxFragmentActivity
import com.yy.mobile.config.BasicConfig

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@SuppressLint("CheckResult")
class NormalSensor(activity: RxFragmentActivity) {
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null
    private var mCurrentOrientation: Orientation =
        Orientation.PORTRAIT
    /**
     * Time in milliseconds of the last applied change; events arriving within 30 ms of it are
     * dropped.
     */
    private var mLastChangeTime: Long = 0
    /**
     * Holds the emitter of the current stream, so unBind clears it and the next bind recreates it.
     */
    private var mOrientationSensorListener: OrientationSensorListener? = null
    private var activity: RxFragmentActivity? = null
    private var mSensorDisposable: Disposable? = null

    init {
        this.activity = activity
        activity.lifecycle()
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .doOnDispose {
                unBind()
                mSensorManager = null
                mSensor = null
                this.activity = null
                mOrientationSensorListener = null
            }
            .subscribe(Consumer {
                if (it === ActivityEvent.RESUME) {//On Resume 注册监听器
                    bind()
                } else if (it === ActivityEvent.PAUSE) {//On Pause 注销监听器
                    unBind()
                }
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    private fun bind() {
        // The Observable sets no cancel hook, so the listener stays registered until unBind
        // unregisters it explicitly.
        mSensorDisposable = Observable.create<SensorEvent> { emitter: ObservableEmitter<SensorEvent> ->
            if (mSensorManager == null) {//获取系统传感器管理
                mSensorManager = BasicConfig.getInstance().appContext.getSystemService(
                    Context.SENSOR_SERVICE) as SensorManager
            }
            if (mSensorManager != null) {//获取所需传感器
                this@NormalSensor.mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            }
            // Created only when null; because unBind clears it, each bind gets a listener wrapping
            // its own emitter.
            if (mOrientationSensorListener == null) {//创建一个对应监听器
                mOrientationSensorListener =
                    OrientationSensorListener(emitter)
            }
            //注册监听器
            try {
                mSensorManager?.registerListener(mOrientationSensorListener, mSensor,
                    SensorManager.SENSOR_DELAY_UI)
            } catch (e: Throwable) {
            }
        }.compose<SensorEvent>(activity?.bindUntilEvent(ActivityEvent.DESTROY))
            .filter { this@NormalSensor.activity.isRotateOpen() }
            .filter { System.currentTimeMillis() - mLastChangeTime > 30 }
            .map(Function<SensorEvent, Orientation> {
                // When the angle is unclear (flat device or exactly on a boundary), the previous
                // orientation is kept: the activity's requested orientation if it maps to one,
                // otherwise mCurrentOrientation.
                it.convertToOrientation(Orientation.fromActivityInfoOrientation(activity?.requestedOrientation) ?: mCurrentOrientation)
            })
            .filter { it != Orientation.fromActivityInfoOrientation(activity?.requestedOrientation) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Orientation> {
                    mCurrentOrientation = it
                    activity.changeOrientation(it)
                    mLastChangeTime = System.currentTimeMillis()
                }, Consumer<Throwable> { it.printStackTrace() }
            )

    }

    private fun unBind() {
        //当监听器不需要使用时，需要在所有生命周期方法中解除注册
        mSensorManager?.unregisterListener(mOrientationSensorListener)
        // Ends this resume's stream; onSensorChanged checks isDisposed, so any late callbacks push
        // nothing.
        mSensorDisposable?.dispose()
        mOrientationSensorListener = null
    }

    private class OrientationSensorListener(val emitter: ObservableEmitter<SensorEvent>) :
        SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            //监听传感器数值变化
            if (!emitter.isDisposed) {
                emitter.onNext(event)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            //传感器精度变化时会触发的方法
        }
    }


}
