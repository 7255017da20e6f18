/*
 * Builds the queue of small videos a viewer slides through, starting from the chosen video and the
 * list it came from. The repo places the chosen video in the list, cuts the list to at most 50
 * entries around it, and wraps them in a CycleSlideList. If fewer than 50 remain, it requests more
 * and appends only enough to reach 50. currentState reports Ready once that request has ended or
 * the current position is away from both ends, and destroy disposes the pending request.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.annotations.SerializedName
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.util.log.MLog

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

@Route(path = "/TinyVideo/Queue/Default")
class DefaultSmallVideoQueueRepoService : SmallVideoQueueRepoService {
    override fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): SmallVideoQueueRepo =
            DefaultSmallVideoQueueRepo(videoInfo, videoInfoList)

    internal class DefaultSmallVideoQueueRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>) : SmallVideoQueueRepo {
        private val disposableList = CompositeDisposable()

        // Keeps the list short around mustHasIdx: with maxSize 50 (halfMax 25) and 80 items, index
        // 10 gives items 0..49 and index 60 gives items 35..79.
        private fun cutList(list: List<SmallVideoInfo>, mustHasIdx: Int, maxSize: Int): List<SmallVideoInfo> {
            val halfMax = maxSize / 2

            return when {
                list.size < maxSize -> list
                mustHasIdx < halfMax -> list.subList(0, maxSize)
                else -> {
                    list.subList(mustHasIdx - halfMax, minOf(mustHasIdx + halfMax, list.size))
                }
            }
        }

        internal var finishRequest: Boolean = false

        override fun currentState(): QueueRepoState {
            // Needs at least three items and a current index that is neither first nor last; for
            // example, size 5 with curIdx 4 gives false.
            val listHasMoreItem = if (cycleList.size > 2) {
                cycleList.curIdx in 1..(cycleList.size - 2)
            } else {
                false
            }
            return if (finishRequest || listHasMoreItem) {
                QueueRepoState.Ready
            } else {
                QueueRepoState.Loading
            }
        }

        private val cycleList: CycleSlideList<SmallVideoInfo>

        init {
            val list = mutableListOf<SmallVideoInfo>()
            list += videoInfoList
            // A video missing from the list is inserted at the front, which makes its index 0.
            val curIdx = list.indexOf(videoInfo).takeIf { it != -1 } ?: 0.also {
                list.add(it, videoInfo)
            }
            val cut = cutList(list, curIdx, LIST_MAX_SIZE)
            cycleList = CycleSlideList(cut.indexOf(videoInfo), cut)
            if (cycleList.size < LIST_MAX_SIZE) {
                // doOnEvent sets finishRequest on success or error, so currentState stops
                // reporting Loading either way.
                val disposable = requestVideoList().doOnEvent { _, _ ->
                    finishRequest = true
                }.subscribe(Consumer {
                    // Only fills up to 50: with 30 items queued and 40 received, the first 20 are
                    // appended.
                    val targetSize = LIST_MAX_SIZE - cycleList.size
                    val cutList = if (it.size > targetSize) {
                        it.subList(0, targetSize)
                    } else {
                        it
                    }
                    MLog.info(TAG, "requestVideoList, list(${it.size}) = $it, cut(${cutList.size}) = $cutList")
                    cycleList.addAll(cutList)
                }, VideoListErrorLogger)
                disposableList.add(disposable)
            } else {
                finishRequest = true
            }
        }

        override val list: SlideList<SmallVideoInfo>
            get() = cycleList

        private fun requestVideoList(): Single<List<SmallVideoInfo>> {
            return Single.create(VideoListRequest)
        }

        override fun destroy() {
            // Clearing disposes the outstanding list request, so its callback no longer appends to
            // cycleList.
            disposableList.clear()
        }

        data class PageData(
                @SerializedName("limitNum")
                val limitNum: Int,
                @SerializedName("pageable")
                val pageable: Int,
                @SerializedName("sort")
                val sort: Int = 0,
                @SerializedName("subbiz")
                val subbiz: String? = null,
                @SerializedName("name")
                val name: String? = null,
                @SerializedName("id")
                val id: Int = 0,
                @SerializedName("isLastPage")
                val isLastPage: Int = 0,
                @SerializedName("data")
                val data: List<SmallVideoInfo>
        )

        companion object {
            internal const val url = "http://test-api.example/nav/singdance/shake" // 短视频列表数据接口url
            private const val TAG = "KimSmallVideoRepoDefault"
            private const val LIST_MAX_SIZE = 50
        }
    }
}
