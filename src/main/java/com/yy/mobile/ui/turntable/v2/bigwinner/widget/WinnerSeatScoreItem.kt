/*
 * Shows a gift icon and an "x<count>" label for a seat's score. Setters only store the gift id and
 * count. The views are filled only while the item is attached to a window: at once if it is
 * already attached, otherwise in onAttachedToWindow. The icon comes from the image cache, and a
 * Glide load into GiftIconTarget is started when the cache misses.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yymobile.core.gift.GiftConfigParser

/**
 * @Description 座位的分数控件
 */
class WinnerSeatScoreItem : LinearLayout {

    private var mGiftIconImg: ImageView? = null
    private var mGiftNumTxv: TextView? = null

    /**
     * 外部数据
     */
    private var mGiftId: Int = 0
    private var mGiftNum: Int = 0

    /**
     * view 是否已经在window中，如果不在，先不绘制，等待 onAttachedToWindow 的时候再绘制
     */
    private var mIsAttached: Boolean = false

    /**
     * Called from the three-argument constructor, which the other two delegate to, so the child
     * views exist before any setter runs.
     */
    private fun init() {
        // inflate 创建组建树
        View.inflate(context, R.layout.layout_winner_score_item, this)
        mGiftIconImg = findViewById(R.id.gift_icon)
        mGiftNumTxv = findViewById(R.id.gift_num)
    }

    fun setGiftId(giftId: Int) {
        mGiftId = giftId
        updateView()
    }

    fun setGiftNum(giftNum: Int) {
        mGiftNum = giftNum
        updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
        updateView()
    }

    /**
     * While detached, setters only store values until the next attach refreshes the views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
    }

    /**
     * 如果view还没有被添加到 window中，就不做数据填充逻辑
     */
    private fun updateView() {
        if (!mIsAttached) return
        doUpdateView()
    }

    private fun doUpdateView() {
        // 更新礼物数量
        mGiftNumTxv?.text = "x$mGiftNum"
        // 更新礼物图片
        mGiftIconImg?.apply {
            // A gift id of zero or below leaves the current icon unchanged, while the count text
            // is still rewritten, for example 3 becomes "x3".
            if (mGiftId > 0) {
                val giftIconUrl = GiftConfigParser.getInstance().getGiftIconPath(mGiftId)
                if (giftIconUrl.isNotEmpty()) {
                    val giftIconDrawable =
                        ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig())
                    // On a cache miss the bitmap is requested through Glide and handed to
                    // GiftIconTarget with the URL and this image view.
                    if (giftIconDrawable == null) {
                        Glide.with(this@WinnerSeatScoreItem.context)
                            .asBitmap()
                            .load(giftIconUrl)
                            .into(GiftIconTarget(giftIconUrl, this))
                    }
                    // The cache is read a second time, and the icon is replaced only when this
                    // read returns a drawable.
                    val bgDrawable =
                        ImageLoader.getBitmapFromCache(giftIconUrl, ImageConfig.smallImageConfig())
                    if (bgDrawable != null) {
                        setImageDrawable(bgDrawable)
                    }
                }
            }
        }
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }
}
