package com.yy.mobile.ui.mobilelive.smallvideo.bean

/**
 * 一条短视频：播放地址、资源 id、封面、描述、作者 uid 和画面的高宽比（dpi）
 */
data class SmallVideoInfo(
        val resId: String? = null,
        val resUrl: String? = null,
        val snapshot: String? = null,
        val desc: String? = null,
        val anchorUid: Long = 0,
        val dpi: Float = 0f
) {
    /** 画面的高宽比；没有下发时按竖屏 16:9 */
    val finalDpi: Float
        get() = if (dpi > 0) dpi else 16f / 9
}
