package com.yy.mobile.ui.pk.utils

object NewPkActivitiesUtils {

    /**
     * The seconds left of a round as "mm:ss".
     */
    fun getMinuteTime(seconds: Long): String {
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
