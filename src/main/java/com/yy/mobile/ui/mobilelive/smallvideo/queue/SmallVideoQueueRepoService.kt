/*
 * Declares one factory: given a tapped video and a list of videos, it returns a
 * SmallVideoQueueRepo.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo

/**
 * 短视频队列的数据源服务（ARouter 路由），为点开的视频建一个队列
 */
interface SmallVideoQueueRepoService {
    fun newRepo(videoInfo: SmallVideoInfo, videoInfoList: List<SmallVideoInfo>): SmallVideoQueueRepo
}
