/*
 * Writes debug-only logcat traces indented by a level, and appends the time elapsed since the
 * previous message at that same level. A SparseArray keeps each level's last message and
 * timestamp, and every call reads then replaces that entry.
 */
package com.yy.mobile.ui.ylink

import android.app.Activity
import android.app.Fragment
import android.util.Log
import android.util.SparseArray

import com.yy.mobile.config.BasicConfig

object Plug {
    private val plugMap = SparseArray<PlugInfo>()

    @JvmOverloads
    @JvmStatic
    fun i(msg: String, obj: Any? = null, level: Int = when {
        obj == null -> 0
        obj is Activity -> 1
        obj is Fragment || obj is android.support.v4.app.Fragment -> 2
        else -> 3
    }) {
        if (!BasicConfig.getInstance().isDebuggable) {
            return
        }
        val lastInfo = plugMap.get(level)
        val currentTime = System.currentTimeMillis()
        val timeMsg = lastInfo?.run {
            "【${currentTime - time}ms after ${this.msg}】"
        } ?: ""
        val objMsg = obj?.run {
            "[${this::class.java.simpleName}]"
        } ?: ""
        Log.i("YvesPlug", "\t".times(level) + objMsg + msg + timeMsg)
        plugMap.put(level, PlugInfo(msg, currentTime))
    }

    private fun String.times(n: Int) = repeat(n)

    private data class PlugInfo(
            val msg: String,
            val time: Long
    )
}
