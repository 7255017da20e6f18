/*
 * Adds page lifecycle calls to the slide callbacks; SmallVideoPlayerFragment forwards both kinds.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import com.yy.mobile.widget.SlidableUI

/**
 * 短视频播放页的 presenter：随页面滑入滑出播放，随页面生命周期暂停、恢复和释放
 */
interface SmallVideoPlayerPresenter : SlidableUI {
    fun onPause()

    fun onResume()

    fun onDestroy()
}
