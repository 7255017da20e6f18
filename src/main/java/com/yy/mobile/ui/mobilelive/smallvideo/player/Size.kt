package com.yy.mobile.ui.mobilelive.smallvideo.player

/**
 * 播放器的宽高（像素）
 */
data class Size(val width: Int, val height: Int)
