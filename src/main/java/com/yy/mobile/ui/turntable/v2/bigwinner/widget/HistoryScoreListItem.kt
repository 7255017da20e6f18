/*
 * Shows one history entry as an avatar image and a score line. setAvatarUrl and setGiftNum store
 * their values and call updateView, which redraws only while the view is attached.
 * onAttachedToWindow redraws from the stored values, so the setters can run before attach. The
 * avatar comes from the ImageLoader cache when present, and otherwise is fetched as a bitmap
 * through Glide.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.FP

class HistoryScoreListItem @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var mAvatar: ImageView? = null
    private var mScoreTxv: TextView? = null

    private var mUrl: String? = null
    private var mScore = "0"
    /**
     * Set on attach and cleared on detach. While it is false, the setters only store values.
     */
    private var mIsAttached = false

    init {
        init()
    }

    private fun init() {
        // Inflates the layout into this LinearLayout itself, so the findViewById lookups below
        // search its new children.
        View.inflate(getContext(), R.layout.layout_winner_history_scorelist_item, this)
        mAvatar = findViewById(R.id.avatar)
        mScoreTxv = findViewById(R.id.score)
    }

    fun setAvatarUrl(url: String) {
        this.mUrl = url
        updateView()
    }

    fun setGiftNum(score: String) {
        this.mScore = score
        updateView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
        updateView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
    }

    private fun updateView() {
        if (mIsAttached) {
            doUpdateView()
        }
    }

    private fun doUpdateView() {
        // The score text is rewritten on every update, even when no avatar URL is set.
        mScoreTxv?.text = "积分：$mScore"
        mAvatar?.let {
            if (FP.empty(mUrl)) {
                // Because let is inline, this return exits doUpdateView itself, so an empty URL
                // leaves the avatar image unchanged.
                return
            }
            var giftIconDrawable: Drawable? = ImageLoader.getBitmapFromCache(mUrl, ImageConfig.smallImageConfig())
            if (giftIconDrawable == null) {
                // not cached yet: load the avatar asynchronously
                Glide.with(context)
                        .asBitmap()
                        .load(mUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                it.setImageBitmap(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                // With the URL cleared, later updates skip the avatar until
                                // setAvatarUrl is called again.
                                mUrl = null
                            }
                        })
            }
            // The cache is read again after the load starts. A hit sets the drawable at once, and
            // a miss leaves the image to the Glide callback.
            giftIconDrawable = ImageLoader.getBitmapFromCache(mUrl, ImageConfig.smallImageConfig())
            if (giftIconDrawable != null) {
                it.setImageDrawable(giftIconDrawable)
            }
        }
    }
}
