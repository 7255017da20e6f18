package com.yy.mobile.ui.mobilelive.smallvideo.queue

import com.google.gson.reflect.TypeToken
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService.DefaultSmallVideoQueueRepo.PageData
import com.yymobile.core.live.basedata.BaseNetData

/**
 * 短视频列表 json 的类型：BaseNetData<List<PageData>>
 */
internal class VideoPageListType : TypeToken<BaseNetData<List<PageData>>>()
