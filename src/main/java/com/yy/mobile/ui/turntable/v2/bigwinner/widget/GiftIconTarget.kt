/*
 * A Glide target that sets the decoded bitmap on the given ImageView and ignores the transition,
 * so the image appears without animation.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * @Description 礼物图标请求回调
 */
class GiftIconTarget internal constructor(private val url: String, private val icon: ImageView) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        icon.setImageBitmap(resource)
    }
}
