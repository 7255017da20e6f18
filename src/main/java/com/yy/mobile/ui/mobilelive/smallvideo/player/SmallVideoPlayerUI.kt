/*
 * Exposes one short-video page's views so a presenter can drive them; SmallVideoPlayerFragment
 * implements it with the views it builds in onCreateView.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer
import com.yy.mobile.ui.mobilelive.smallvideo.programinfo.SmallVideoProgramInfoUI

/**
 * 短视频播放页的界面
 */
interface SmallVideoPlayerUI {
    /**
     * A Fragment's own getActivity() satisfies this, so it can be null while the page is detached.
     */
    val activity: Activity?
    val videoPlayer: SmallVideoPlayer
    val seekBar: SeekBar
    val descTextView: TextView
    val programInfoUI: SmallVideoProgramInfoUI?
    val loadingView: View
    val liveStatusBtn: TextView
    val snapshotImageView: ImageView
}
