/*
 * Wraps indices with modulo over a private copy of the list: with 5 items, curIdx 4 makes next()
 * return item 0, and curIdx 0 makes prev() return item 4.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

/**
 * 首尾相接的滑动列表：最后一项的下一项是第一项
 */
class CycleSlideList<T>(curIdx: Int, list: List<T>) : SlideList<T> {
    private val items = ArrayList(list)

    var curIdx: Int = curIdx
        private set

    override val size: Int
        get() = items.size

    override fun current(): T = items[curIdx]

    override fun next(): T = items[(curIdx + 1) % size]

    override fun prev(): T = items[(curIdx - 1 + size) % size]

    override fun moveToNext() {
        curIdx = (curIdx + 1) % size
    }

    override fun moveToPrev() {
        curIdx = (curIdx - 1 + size) % size
    }

    /**
     * Appended items go after the old last item and move the wrap point; curIdx stays where it is.
     */
    fun addAll(list: Collection<T>) {
        items.addAll(list)
    }
}
