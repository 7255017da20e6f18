/*
 * An error consumer for the video-list request that logs the throwable under a fixed tag and does
 * nothing else.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

/**
 * 短视频列表请求失败：只记日志，队列保持点开时的列表
 */
internal object VideoListErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        MLog.error("KimSmallVideoRepoDefault", "requestVideoList error", t)
    }
}
