/*
 * Builds a bead's view: a 36dp square ImageView that shows the config image through Glide and,
 * when tapped, routes to the config's scheme URL through ARouter.
 */
package com.yy.mobile.ui.profile.bead

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext
import com.yy.mobile.util.DimenConverter

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * Optional Bead，可选bead基类，仅仅处理View创建
 */
abstract class DefaultBead(necklace: NecklaceContext, private val contextContainer: InteractiveExpandContext, private val beadsConfig : BeadsConfig) : Bead(necklace) {

    override fun onCreateView(): View? {
        // Yields null when the container has no activity, so no view is created.
        return contextContainer.activity?.let {
            val iv = ImageView(it)
            // 36dp converted to pixels for the current screen density, used for both width and
            // height.
            val drawableSizePx = DimenConverter.dip2px(contextContainer.activity, 36f)
            val lp = ViewGroup.LayoutParams(drawableSizePx, drawableSizePx)
            iv.layoutParams = lp
            Glide.with(it).load(beadsConfig.img).into(iv)
            iv.onClick {
                //千万别漏了scheme字段
                val uri = Uri.parse(beadsConfig.schemeURL)
                // The activity is read again at click time, not taken from the one used to build
                // the view.
                ARouter.getInstance().build(uri).navigation(contextContainer.activity)
            }
            iv
        }
    }
}
