/*
 * An interface offering a SlideList of SmallVideoInfo, its current QueueRepoState, and destroy.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

/**
 * 短视频队列：滑动列表和它的加载状态
 */
interface SmallVideoQueueRepo {
    val list: SlideList<SmallVideoInfo>

    fun currentState(): QueueRepoState

    fun destroy()
}
