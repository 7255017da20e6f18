package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.util.log.MLog

/**
 * Grid views based on the ViewGroup
 */
class AutoGridViewGroup : ViewGroup {

    private val TAG = "GridViewGroup"
    private var mItemWidth: Int = 0
    private var mItemHeight: Int = 0
    private var mMaxColmun: Int = 0

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Set the maximum number of columns of single lines
     * @param maxColmun
     */
    fun setMaxColmun(maxColmun: Int) {
        this.mMaxColmun = maxColmun
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // causes the width of the measured the entire View,
        // divided by mMaxColmun, you will get a child View width
        mItemWidth = measuredWidth / mMaxColmun
        (0 until childCount).asSequence().map { getChildAt(it) }.forEach { it.layoutParams.width = mItemWidth }
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // get the maximum value of the height of all the items
        mItemHeight = ensureChildHeight()
        // measuring the height of the whole View
        val newHeight = measureNewHeight(heightMeasureSpec)
        measureChildren(widthMeasureSpec, newHeight)
        setMeasuredDimension(widthMeasureSpec, newHeight)
    }


    private fun measureNewHeight(heightMeasureSpec: Int): Int {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val lineNumber = childCount / mMaxColmun + (if (childCount % mMaxColmun == 0) 0 else 1)

        // measuring total height = number of rows * child View height
        val newSize = lineNumber * mItemHeight
        MLog.debug(TAG, "newSize :$newSize")
        return when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED, MeasureSpec.EXACTLY -> newSize
            else -> measuredHeight
        }
    }

    /**
     * To obtain the maximum height of all the children
     */
    private fun ensureChildHeight(): Int {
        var maxHeight = 0
        (0 until childCount).map { getChildAt(it) }.forEach { if (it.measuredHeight > maxHeight) maxHeight = it.measuredHeight }
        return maxHeight
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var mTotalHeight = 0
        var mTotalWidth = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility != View.GONE) {
                childView.layout(mTotalWidth, mTotalHeight,
                        mTotalWidth + mItemWidth,
                        mTotalHeight + mItemHeight)
                if (i % mMaxColmun == mMaxColmun - 1) {
                    mTotalHeight += mItemHeight
                    mTotalWidth = 0
                } else {
                    mTotalWidth += mItemWidth
                }
            }
        }
    }

    interface Adapter<T> {
        val count: Int

        fun getView(viewGroup: ViewGroup, position: Int): View

        fun getItem(position: Int): T
    }

    fun <T> setAdapter(adapter: Adapter<out T>) {
        removeAllViews()
        (0 until adapter.count).asSequence().map { adapter.getView(this, it) }.forEach { addView(it) }
    }
}
