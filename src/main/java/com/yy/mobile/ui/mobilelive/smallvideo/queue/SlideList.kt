/*
 * Lets a slide list show the current item and its neighbours and move by one.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * 滑动列表：当前项和上下两项；滑完一页后移动当前位置
 */
interface SlideList<T> {
    val size: Int

    fun current(): T

    fun next(): T

    fun prev(): T

    fun moveToNext()

    fun moveToPrev()
}
