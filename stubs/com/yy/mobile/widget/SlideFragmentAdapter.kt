// Stand-in for the host app's slide widget: pages that are fragments, each in its own container; a fragment that is
// a SlidableUI is told as its page slides in and out.
package com.yy.mobile.widget

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class SlideFragmentAdapter(private val fm: FragmentManager) : SlideAdapter<SlideFragmentAdapter.FragmentViewHolder> {

    class FragmentViewHolder(view: View, val fragment: Fragment) : SlideViewHolder(view)

    abstract fun onCreateFragment(context: Context): Fragment

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): FragmentViewHolder {
        val container = FrameLayout(context).apply { id = View.generateViewId() }
        parent.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val fragment = onCreateFragment(context)
        fm.beginTransaction().add(container.id, fragment).commitNowAllowingStateLoss()
        return FragmentViewHolder(container, fragment)
    }

    override fun onBindView(holder: FragmentViewHolder, direction: SlideDirection) {
        (holder.fragment as? SlidableUI)?.startVisible(direction)
    }

    override fun onViewComplete(holder: FragmentViewHolder, direction: SlideDirection) {
        (holder.fragment as? SlidableUI)?.completeVisible(direction)
    }

    override fun onViewDismiss(holder: FragmentViewHolder, direction: SlideDirection) {
        (holder.fragment as? SlidableUI)?.invisible(direction)
    }

    override fun onPreload(holder: FragmentViewHolder, direction: SlideDirection) {
        (holder.fragment as? SlidableUI)?.preload(direction)
    }
}
