/*
 * Turns the JSON reply of the small-video list request into one result for an RxJava Single: a
 * nonzero code becomes a RequestError, and otherwise the first page's video list is emitted.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.http.RequestError
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService.DefaultSmallVideoQueueRepo.PageData
import com.yymobile.core.live.basedata.BaseNetData
import com.yymobile.core.live.basedata.BaseNetDataUtil

import io.reactivex.SingleEmitter

internal class VideoListResponseListener(private val emitter: SingleEmitter<List<SmallVideoInfo>>) : ResponseListener<String> {
    override fun onResponse(response: String) {
        val data: BaseNetData<List<PageData>> = BaseNetDataUtil.getMGson().fromJson(response, VideoPageListType().type)
        if (data.code != 0) {
            emitter.onError(RequestError("HttpError:code = ${data.code}"))
        } else {
            // A missing page list, an empty page array or a first page with no data all end up as
            // the NullPointerException error.
            val videoList = data.data?.firstOrNull()?.data
            if (videoList != null) {
                emitter.onSuccess(videoList)
            } else {
                emitter.onError(NullPointerException("No 'data' element in json $response."))
            }
        }
    }
}
