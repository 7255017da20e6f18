/*
 * Receives the result of a Glide bitmap request for a seat's avatar and shows it on both the front
 * and back avatar images, so either face of a flipped seat shows the same picture.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.mobile.plugin.pluginunionlive.R

/**
 * @Description 头像请求回调
 */
class SeatAvatarTarget internal constructor(private val loader: SeatAvatarLoader) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        loader.seat.mAvatarImg?.apply {
            visibility = View.VISIBLE
            setImageBitmap(resource)
        }
        loader.seat.mBackAvatarImg?.apply {
            visibility = View.VISIBLE
            setImageBitmap(resource)
        }
    }

    /**
     * On failure both images still become visible and show the default portrait; a missing image
     * view is skipped.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        loader.seat.mAvatarImg?.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.default_portrait)
        }
        loader.seat.mBackAvatarImg?.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.default_portrait)
        }
    }
}
