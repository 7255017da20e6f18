/*
 * Enumerates four screen orientations, each tied to its ActivityInfo constant and a landscape
 * flag, with conversion in both directions.
 */
package com.yy.mobile.ui.basicfunction.sensor

import android.content.pm.ActivityInfo

/**
 * 屏幕方向：对应的 ActivityInfo 方向，是否横屏
 */
enum class Orientation(private val activityInfoOrientation: Int, val isLandscape: Boolean) {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true),
    REVERSE_PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, false),
    REVERSE_LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, true);

    fun convertToActivityInfoOrientation(): Int = activityInfoOrientation

    companion object {
        /**
         * Returns the first entry whose constant equals the argument; null, or an unlisted value
         * such as SCREEN_ORIENTATION_SENSOR, yields null.
         */
        @JvmStatic
        fun fromActivityInfoOrientation(orientation: Int?): Orientation? =
            values().firstOrNull { it.activityInfoOrientation == orientation }
    }
}
