package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * 队列状态：Ready 可以滑动，Loading 还在加载
 */
enum class QueueRepoState {
    /**
     * There are only two states, so no separate error state exists.
     */
    Ready,
    Loading
}
