/*
 * Drives one small-video page through its slide lifecycle. startVisible fills the text, loading
 * view, snapshot and live status for the video that fetchVideoInfo picks; completeVisible starts
 * playback and installs the player callback; invisible stops it; onPause, onResume and onDestroy
 * follow the host. The shared expectPlaying flag is set only after play and callback setup and
 * cleared on stop. Every callback and pause/resume hook checks it, so events after a stop change
 * nothing. Snapshot loading and preloading first wait for the player view's layout through
 * getPlayerSize.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.sdkwrapper.player.vod.PlayerPlayInfo
import com.yy.mobile.sdkwrapper.player.vod.SimplePlayerCallback
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.livestatus.SmallVideoLiveStatusPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.SlideDirection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * startVisible, completeVisible and preload each call fetchVideoInfo separately with the same
 * direction. The shown text, the snapshot and the played URL match only if it returns the same
 * video each time.
 */
open class SmallVideoPlayerPresenterImpl(
    internal val ui: SmallVideoPlayerUI,
    private val fetchVideoInfo: (direction: SlideDirection) -> SmallVideoInfo
) : SmallVideoPlayerPresenter {
    companion object {
        protected const val TAG = "YvesSmallVideoPresenter"
    }

    internal var expectPlaying = false
    private var liveStatus: SmallVideoLiveStatusPresenter? = null
    /**
     * Holds the pending delayed snapshot hide. It is disposed before a new hide is scheduled and
     * on destroy, so only the latest hide can run.
     */
    internal var hideSnapshotDis: Disposable? = null

    override fun onPause() {
        MLog.info(TAG, "pause, expectPlaying = $expectPlaying.")
        // The player is paused and resumed only while a video is started and not yet stopped, so
        // an off-screen page stays idle.
        if (expectPlaying) {
            ui.videoPlayer.pausePlayer()
        }
    }

    override fun onResume() {
        MLog.info(TAG, "resume, expectPlaying = $expectPlaying.")
        if (expectPlaying) {
            ui.videoPlayer.resumePlayer()
        }
    }

    override fun onDestroy() {
        MLog.info(TAG, "destroy, releasePlayer.")
        // The player is stopped only if it was playing, but it is released in every case before
        // the timer and live-status binding are torn down.
        if (expectPlaying) {
            ui.videoPlayer.stopPlayer()
            expectPlaying = false
        }
        ui.videoPlayer.releasePlayer()

        hideSnapshotDis?.dispose()
        liveStatus?.onEventUnBind()
    }

    override fun startVisible(direction: SlideDirection) {
        // With no activity the method returns before touching any view, because the live-status
        // presenter needs the context.
        val ctx = ui.activity ?: return
        val videoInfo = fetchVideoInfo(direction)
        MLog.info(
            TAG, "startVisible direction = $direction, videoInfo = $videoInfo."
        )
        ui.seekBar.setProgress(0)

        ui.descTextView.text = videoInfo.desc
        ui.programInfoUI?.updateUser(videoInfo.anchorUid)
        ui.loadingView.visibility = View.VISIBLE
        showSnapshot(videoInfo)


        (liveStatus ?: SmallVideoLiveStatusPresenter(ctx, ui.liveStatusBtn).also {
            // The live-status presenter is created on the first visible page and cached; later
            // pages only switch the anchor through updateUser.
            liveStatus = it
        }).updateUser(videoInfo.anchorUid)
    }

    override fun completeVisible(direction: SlideDirection) {
        val videoInfo = fetchVideoInfo(direction)
        MLog.info(TAG, "onCompleteVisible direction = $direction, info = $videoInfo")
        val info = PlayerPlayInfo()
        info.mPlayUrl = videoInfo.resUrl
        // A missing or non-numeric resId becomes 0. For example, "12a" gives 0 and "345" gives
        // 345.
        info.mResId = videoInfo.resId?.toLongOrNull() ?: 0
        info.mOwnerId = videoInfo.anchorUid
        MLog.info(
            TAG,
            "snapshot = ${ui.snapshotImageView.drawable} " +
                "width = ${ui.snapshotImageView.width} height = ${ui.snapshotImageView.height} "
        )
        ui.videoPlayer.play(info)
        ui.videoPlayer.setPlayerCallback(object : SimplePlayerCallback() {
            override fun onVideoPlaying() {
                if (expectPlaying) {
                    MLog.info(TAG, "onVideoPlayerStart")
                    ui.loadingView.visibility = View.GONE
                    hideSnapshotDis?.dispose()
                    // The snapshot stays on screen for 500 ms after playback starts, then is
                    // hidden on the main thread. A hide left over from an earlier start or replay
                    // is disposed first.
                    hideSnapshotDis = AndroidSchedulers.mainThread().scheduleDirect({
                        ui.snapshotImageView.visibility = View.GONE
                    }, 500, TimeUnit.MILLISECONDS)
                    ui.seekBar.setProgress(0)
                }
            }

            override fun onPlayEnd() {
                if (expectPlaying) {
                    MLog.info(TAG, "onPlayEnd, replay.")
                    // At the end of the video it loops: the snapshot and loading view come back
                    // and the same PlayPlayInfo is played again, so onVideoPlaying hides them once
                    // more.
                    showSnapshot(videoInfo)
                    ui.loadingView.visibility = View.VISIBLE
                    ui.videoPlayer.play(info)
                    ui.seekBar.setProgress(0)
                }
            }

            override fun onError(errorCode: Int) {
                if (expectPlaying) {
                    ui.loadingView.visibility = View.GONE
                    // error codes 0..9 are reported as network failures
                    if (0 > errorCode || 9 < errorCode) {
                        SingleToastUtil.showToast("视频播放异常!")
                    } else {
                        SingleToastUtil.showToast("网络异常，播放失败!")
                    }
                    MLog.error(TAG, "player error code = $errorCode.")
                }
            }

            override fun onProgressUpdate(totalLength: Int, playProgress: Int) {
                if (expectPlaying) {
                    // Progress is a whole percentage. For example, playProgress 30 of totalLength
                    // 120 gives 100*30/120 = 25.
                    ui.seekBar.setProgress((100.0F * playProgress / totalLength).toInt())
                }
            }
        })
        // The flag is set last, after play and setPlayerCallback, which turns on the callback
        // handling above.
        expectPlaying = true
    }

    internal fun showSnapshot(videoInfo: SmallVideoInfo) {
        // The Glide load starts only once the player view has a size, and that size caps the
        // snapshot's dimensions.
        getPlayerSize {
            Glide.with(ui.snapshotImageView)
                .load(videoInfo.snapshot)
                .into(SnapshotTarget(ui.snapshotImageView, videoInfo.finalDpi, it))
        }
    }

    override fun invisible(direction: SlideDirection) {
        if (expectPlaying) {
            MLog.info(TAG, "invisible direction = $direction, stopPlay.")
            ui.videoPlayer.stopPlayer()
            expectPlaying = false
        }
    }

    override fun preload(direction: SlideDirection) {
        val imageView = ui.snapshotImageView
        val videoInfo = fetchVideoInfo(direction)
        getPlayerSize {
            // This target is built only to compute the size, but its constructor still writes that
            // size into the snapshot view's layout params.
            val target = SnapshotTarget(imageView, videoInfo.finalDpi, it)
            val w = target.pendingWidth
            val h = target.pendingHeight

            val requester = Glide.with(imageView).load(videoInfo.snapshot)
            if (w > 0 && h > 0) {
                // The preload uses the same size that SnapshotTarget gives the image view in
                // showSnapshot.
                requester.preload(w, h)
            } else {
                // If the computed width or height is not positive, the image is preloaded at its
                // original size.
                requester.preload()
            }
        }
    }

    // Uses a Glide view target only to wait until the player view has been laid out
    private fun getPlayerSize(onLayoutFinish: (Size) -> Unit) {
        // getSize calls back with the player view's width and height once layout gives it a size,
        // or straight away if it already has one. onResourceReady is empty because nothing is ever
        // loaded into this target.
        val target = object : ViewTarget<View, Any>(ui.videoPlayer) {
            override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
            }
        }
        target.getSize(SizeReadyCallback { width, height ->
            onLayoutFinish(Size(width, height))
        })
    }
}
