/*
 * Lets a page point its author info header at another user by uid.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

/**
 * 小视频页的主播信息头
 */
interface SmallVideoProgramInfoUI {
    fun updateUser(uid: Long)
}
