/*
 * Builds a swipeable queue of small videos and hands out the adapter that drives it. A repo
 * service is resolved from the optional scheme through ARouter, or a default one is used, and it
 * is given the starting video plus the validated list. The inner adapter creates player fragments
 * whose presenters pull videos from the repo's SlideList by direction. Before each swipe it checks
 * the repo state, and after the swipe settles it moves the list position. onDestroy releases the
 * repo.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue

import android.content.Context
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerFragment
import com.yy.mobile.ui.mobilelive.smallvideo.player.SmallVideoPlayerPresenterImpl
import com.yy.mobile.ui.mobilelive.smallvideo.util.SmallVideoInfoChecker
import com.yy.mobile.util.log.MLog
import com.yy.mobile.widget.SlideAdapter
import com.yy.mobile.widget.SlideDirection
import com.yy.mobile.widget.SlideFragmentAdapter
import com.yy.mobile.widget.SlideViewHolder

class SmallVideoQueuePresenter(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        videoInfo: SmallVideoInfo,
        videoInfoList: Collection<SmallVideoInfo> = emptyList(),
        videoInfoQueueScheme: String?
) {

    companion object {
        private const val TAG = "YvesSmallVideoQueue"
    }

    /**
     * A null or blank scheme, or a route whose result is not a SmallVideoQueueRepoService (the as?
     * gives null), falls back to DefaultSmallVideoQueueRepoService; null entries and entries
     * failing checkInfo are dropped before newRepo.
     */
    private val repo = (
            videoInfoQueueScheme?.takeIf { it.isNotBlank() }
                    ?.let { ARouter.getInstance().build(Uri.parse(it)).navigation() as? SmallVideoQueueRepoService }
                    ?: DefaultSmallVideoQueueRepoService()
            ).newRepo(
            videoInfo,
            videoInfoList.filterNotNull().filter { SmallVideoInfoChecker.checkInfo(it) }
    )

    /**
     * Read through repo on every access instead of being stored, so it always reflects the repo's
     * current list.
     */
    private val cycleList: SlideList<SmallVideoInfo>
        get() = repo.list

    // adapter
    private inner class SmallVideoAdapter : SlideFragmentAdapter(fragmentManager) {

        override fun onCreateFragment(context: Context): Fragment = SmallVideoPlayerFragment().apply {
            // The player presenter gets a reference to fetchVideoInfo, so each fragment asks the
            // adapter for its video by slide direction instead of being handed one.
            setPresenter(SmallVideoPlayerPresenterImpl(this, ::fetchVideoInfo))
        }

        /**
         * The list position changes only here, once a slide completes; Origin means the page
         * snapped back, so nothing moves.
         */
        override fun finishSlide(direction: SlideDirection) {
            MLog.info(TAG, "finishSlide $direction")
            when (direction) {
                SlideDirection.Next -> cycleList.moveToNext()
                SlideDirection.Prev -> cycleList.moveToPrev()
                SlideDirection.Origin -> Unit
            }
        }

        /**
         * A slide is allowed only when the repo is Ready and the list holds at least two videos;
         * with one video, or while loading, a toast is shown and false is returned.
         */
        override fun canSlideTo(direction: SlideDirection): Boolean {
            return if (repo.currentState() == QueueRepoState.Ready) {
                if (cycleList.size <= 1) {
                    Toast.makeText(context, "没有数据了", Toast.LENGTH_SHORT).show()
                    false
                } else {
                    true
                }
            } else {
                val nextTip = if (direction == SlideDirection.Next) "下一个" else "上一个"
                Toast.makeText(context, "正在加载${nextTip}，请稍后", Toast.LENGTH_SHORT).show()
                false
            }
        }

        /**
         * Position is advanced separately in finishSlide; Origin returns the current video.
         */
        private fun fetchVideoInfo(direction: SlideDirection): SmallVideoInfo = when (direction) {
            SlideDirection.Next -> cycleList.next()
            SlideDirection.Prev -> cycleList.prev()
            SlideDirection.Origin -> cycleList.current()
        }

    }

    private val mAdapter: SmallVideoAdapter = SmallVideoAdapter()

    fun getAdapter(): SlideAdapter<out SlideViewHolder> = mAdapter

    fun onDestroy() {
        repo.destroy()
    }

}
