/*
 * Shows or hides an EncourageGiftView in an activity's root layout by following the isShowView
 * LiveData of the activity-scoped EncourageGiftViewModule. init stores the root and subscribes,
 * and each change of the value goes to onEncourageViewVisibleChanged. That method creates the view
 * once, attaches it at the bottom-right and then toggles its visibility.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog

class EncourageGiftForActPresenter {

    companion object {
        const val TAG = "EncourageGiftViewModule"
    }

    private var encourageGiftViewModule: EncourageGiftViewModule? = null
    private var encourageGiftView: EncourageGiftView? = null
    private var rootView: ViewGroup? = null
    /**
     * If the root's context is not a FragmentActivity, only the root is stored and nothing is
     * observed.
     */
    fun init(rootView: ViewGroup?) {
        this.rootView = rootView
        if (rootView?.context is FragmentActivity) {
            // Scoped to the activity, so every caller in that activity shares this ViewModel
            // instance.
            encourageGiftViewModule =
                    ViewModelProviders.of(rootView.context as FragmentActivity).get(
                            EncourageGiftViewModule::class.java)
            // Observation is tied to the activity lifecycle and is removed when the activity is
            // destroyed.
            encourageGiftViewModule?.isShowView?.observe(rootView.context as FragmentActivity, Observer {
                onEncourageViewVisibleChanged(it, rootView.context)
            })
        }
    }


    fun onEncourageViewVisibleChanged(isVisible: Boolean?, context: Context) {
        // A null value is ignored, so visibility stays unchanged.
        isVisible?.let {
            MLog.info(TAG, "isShowView changed:$it")
            if (it) {
                //是显示 那显示了就OK
                EncourageGiftHiidoStatic.onEncourageShow()
                if (encourageGiftView == null) encourageGiftView = EncourageGiftView(rootView?.context)
                encourageGiftView?.let {
                    //在右下角显示
                    if (it.parent == null) {
                        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                        // These rules take effect only inside a RelativeLayout parent.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        layoutParams.rightMargin = ResolutionUtils.convertDpToPixel(6f, context).toInt()
                        layoutParams.bottomMargin = ResolutionUtils.convertDpToPixel(8f, context).toInt()
                        rootView?.addView(it, layoutParams)
                    }
                }
                encourageGiftView?.visibility = View.VISIBLE
            } else {
                // GONE keeps the view attached, so the next show only flips visibility.
                encourageGiftView?.visibility = View.GONE
            }
        }
    }
}
