/*
 * Wraps the video-list HTTP call as a Single source. Each subscription builds one
 * StringQueryRequest to DefaultSmallVideoQueueRepo.url with the shared request cache, and submits
 * it to RequestManager.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.StringQueryRequest
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService.DefaultSmallVideoQueueRepo

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * 请求短视频列表：结果交给 VideoListResponseListener 解析，网络错误直接交给 emitter
 */
internal object VideoListRequest : SingleOnSubscribe<List<SmallVideoInfo>> {
    override fun subscribe(emitter: SingleEmitter<List<SmallVideoInfo>>) {
        // The error listener uses tryOnError, so a failure that arrives after the Single has
        // finished or been disposed is dropped rather than raised.
        val request = StringQueryRequest(RequestManager.instance().cache, DefaultSmallVideoQueueRepo.url,
                VideoListResponseListener(emitter),
                ResponseErrorListener { emitter.tryOnError(it) })
        request.runOnUIThread = true
        RequestManager.instance().submitRequest(request)
    }
}
