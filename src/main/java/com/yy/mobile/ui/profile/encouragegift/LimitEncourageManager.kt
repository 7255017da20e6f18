/*
 * Keeps the ignore count in CommonPref. After three onGiftNotSend calls in a row (0, 1, 2, 3),
 * isLimitShowEncourage turns true; onGiftSend sets the count back to zero.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.pref.CommonPref

/**
 * 鼓励送礼的频率限制：连续忽略 [MAX_IGNORED] 次后不再弹出，送过一次礼则重新计数
 */
object LimitEncourageManager {
    private const val IGNORED_COUNT = "encourage_gift_ignored_count"
    private const val MAX_IGNORED = 3

    fun isLimitShowEncourage() = CommonPref.instance().getInt(IGNORED_COUNT, 0) >= MAX_IGNORED

    fun onGiftNotSend() {
        CommonPref.instance().putInt(IGNORED_COUNT, CommonPref.instance().getInt(IGNORED_COUNT, 0) + 1)
    }

    fun onGiftSend() {
        CommonPref.instance().putInt(IGNORED_COUNT, 0)
    }
}
