/*
 * Reads the system auto-rotate setting, maps a rotation-vector sensor event to one of four screen
 * orientations, and applies an orientation to an activity. convertToOrientation derives a 0–359
 * degree angle from the vector's x and y parts and sorts it into 90-degree sectors. When the
 * reading is unclear, it falls back to the orientation the caller passes in. changeOrientation
 * sets the requested orientation, switches the fullscreen window flags, and reports landscape or
 * portrait to the basic function core and the navigation state.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.provider.Settings
import android.view.OrientationEventListener.ORIENTATION_UNKNOWN
import android.view.WindowManager

import com.yy.mobile.ui.basicfunction.ScreenRotationUtils
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import kotlin.math.atan2

const val TAG = "ScreenRotateUtil"

/**
 * @Description: 是否打开了系统设置里的“自动旋转”
 */
fun Activity?.isRotateOpen(): Boolean {
    // Stays 0 for a null activity or when the setting can't be read, so both cases count as
    // auto-rotate off.
    var result = 0
    if (this != null) {
        try {
            result = Settings.System.getInt(this.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Throwable) {
        }

    }

    return result != 0
}

/**
 * 把旋转矢量传感器的数据转换为屏幕方向；角度不明（平放）或正落在分界上时保持当前方向 current
 */

fun SensorEvent.convertToOrientation(current: Orientation): Orientation {
    val currentOrientation: Orientation
    //一般情况下设备的朝向以单位向量(x,y,z)来表示，向量的默认参考情况为北东向上系
    //rotation[0]=2/squrt(s)* x*sin(θ/2)
    //rotation[1]=2/squrt(s)* y*sin(θ/2)
    //rotation[2]=2/squrt(s)* z*sin(θ/2)
    //rotation[3]=cos(θ/2)
    //其中squrt(s)表示求s的开方
    //x*sin(θ/2)
    //y*sin(θ/2) 组合标识三维向量
    //z*sin(θ/2)
    //θ/2 标识旋转角度的一半 因为是单位向量 所以θ指的旋转弧度
    var orientation = ORIENTATION_UNKNOWN
    if (this.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
        val rotationVector = this.values
        var X = -rotationVector[0]
        var Y = -rotationVector[1]
        val Z = -rotationVector[2]
        // Squared length of the x–y part; when it is under a quarter of Z squared, the device is
        // close to flat and orientation stays ORIENTATION_UNKNOWN.
        val magnitude = X * X + Y * Y
        // Don't trust the angle if the magnitude is small compared to the z value
        if (magnitude * 4 >= Z * Z) {
            val oneEightyOverPi = 57.29577957855f
            val angle = atan2((-Y).toDouble(), X.toDouble()).toFloat() * oneEightyOverPi
            // Example: X=0.5, Y=0 gives angle 0 and orientation 90 (reverse landscape); X=0, Y=0.5
            // gives angle −90 and orientation 180 (reverse portrait).
            orientation = 90 - Math.round(angle)
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360
            }
            while (orientation < 0) {
                orientation += 360
            }
        }
    }
    //判断当前的角度
    if (orientation in 46..134) {
        currentOrientation = Orientation.REVERSE_LANDSCAPE
    } else if (orientation in 136..224) {
        currentOrientation = Orientation.REVERSE_PORTRAIT
    } else if (orientation in 226..314) {
        currentOrientation = Orientation.LANDSCAPE
    } else if (orientation in 316..359 || orientation in 0..44) {
        currentOrientation = Orientation.PORTRAIT
    } else {
        currentOrientation = current
    }

    return currentOrientation

}

fun Activity?.changeOrientation(orientation: Orientation) {
    fun setOrientation(requestedOrientation: Int) {
        // Writes only when the value differs, avoiding a redundant request; it is called only
        // after the null check below.
        if (this!!.requestedOrientation != requestedOrientation) {
            this.requestedOrientation = requestedOrientation
        }
    }

    if (this != null) {
        MLog.info(TAG, "changeOrientation:$orientation")
        //设置旋转角度
        setOrientation(orientation.convertToActivityInfoOrientation())
        //根据横竖屏设置全屏标志
        if (orientation.isLandscape) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        } else {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        //统一设置屏幕方向
        val iCore: IBasicFunctionCore = ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
        // Passes 2 for landscape and 1 otherwise.
        iCore.setScreenOrientation(if (orientation.isLandscape) 2 else 1)
        ScreenRotationUtils.setNavigationState(this, orientation.isLandscape)
    }
}
