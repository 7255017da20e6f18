/*
 * Fits a video snapshot inside the player's bounds. It scales by dpi as a height-to-width factor
 * and writes the result into the ImageView's layout params when constructed. Glide then loads into
 * the view, which is hidden while loading and shown when the drawable arrives.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class SnapshotTarget(v: ImageView, dpi: Float, maxSize: Size) : DrawableImageViewTarget(v) {
    val pendingWidth: Int
    val pendingHeight: Int

    init {
        // For maxSize 1080x1920: with dpi 1.5, 1620 ≤ 1920, so the result is 1080x1620; with dpi
        // 2.0, 2160 > 1920, so the height is capped at 1920 and the width becomes round(1920/2.0)
        // = 960.
        if (maxSize.width * dpi > maxSize.height) {
            pendingHeight = maxSize.height
            pendingWidth = Math.round(pendingHeight / dpi)
        } else {
            pendingWidth = maxSize.width
            pendingHeight = Math.round(pendingWidth * dpi)
        }

        // The ImageView's layout params are changed on every construction, even when the target is
        // used only for measuring.
        val layoutParams = v.layoutParams
        layoutParams.width = pendingWidth
        layoutParams.height = pendingHeight
        v.layoutParams = layoutParams
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        // The view stays hidden until a drawable is ready. onLoadFailed is not overridden, so a
        // failed load leaves it hidden.
        view.visibility = View.GONE
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        view.visibility = View.VISIBLE
    }
}
