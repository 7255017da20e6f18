/*
 * Treats a short video as playable only when its resource URL is non-null and not blank.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.util

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

/**
 * 短视频能否播放：要有播放地址
 */
object SmallVideoInfoChecker {
    fun checkInfo(info: SmallVideoInfo): Boolean = !info.resUrl.isNullOrBlank()
}
