/*
 * Shows a paged list of big-winner records in one of two modes chosen by a fragment argument.
 * Pages are requested from IBigWinnerCore and arrive through a bus event. The first query runs
 * only once the view exists and the fragment is visible. Pull-to-refresh, load-more and, for type
 * 1, a 40-second timer all go through queryHistoryByType. onQueryWinnerHistoryRsp merges each
 * reply into mDataList, advances mStart and restarts the timer. The inner adapter and view holder
 * render each record map, keeping per-position expand state in mMoreStateList, and onDestroyView
 * resets paging so a recreated view starts from page zero.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnQueryWinnerHistory
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.FP
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class HistoryFragment : Fragment(), EventCompat {

    private var mEmptyView: View? = null
    private var mEmptyTipTxt: TextView? = null
    /**
     * Read from the arguments in onCreate; 0 is the general list and 1 the user's own list, which
     * alone gets load-more and the auto-refresh timer.
     */
    private var mType: Int = TYPE_HISTORY
    internal var mRefreshLayout: SmartRefreshLayout? = null
    private var mListView: RecyclerView? = null
    /**
     * Backs the adapter directly; each map is one record keyed by strings such as "time",
     * "winnerpos", "1".."9" and "N_score".
     */
    internal var mDataList: MutableList<Map<String, String>> = mutableListOf()
    private var mAdapter: WinnerHistoryAdapter? = null
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Both this and mIsVisibleToUser must be true before data loads, so whichever of onViewCreated
     * or setUserVisibleHint runs second triggers the first query.
     */
    private var mIsCreated = false
    private var mIsVisibleToUser = false
    /**
     * Offset of the next page; grows by DEFAULT_HISTORY_SIZE per accepted reply and returns to 0
     * on pull-to-refresh, timer refresh or onDestroyView.
     */
    internal var mStart = 0
    /**
     * Set once a reply has fewer than DEFAULT_HISTORY_SIZE raw entries; while true, later replies
     * are not merged into the list.
     */
    internal var mIsNoMoare = false

    /**
     * Holds the 40-second timer subscription, disposed before each restart so only one timer runs.
     */
    var disposable: Disposable? = null
    /**
     * Expanded state per adapter position, where a missing key means collapsed; cleared on every
     * reply, so all rows render collapsed after a reload.
     */
    internal val mMoreStateList = mutableMapOf<Int, Boolean>()

    private var mHistoryFragmentSniperEventBinder: EventBinder<HistoryFragment>? = null

    override fun onEventBind() {
        if (mHistoryFragmentSniperEventBinder == null) {
            // Created once and reused for later binds.
            mHistoryFragmentSniperEventBinder = `HistoryFragment$$EventBinder`()
        }
        mHistoryFragmentSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mHistoryFragmentSniperEventBinder?.unBindEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments keep TYPE_HISTORY.
            mType = it.getInt(EXTRA_PARAMS_TYPE, TYPE_HISTORY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_bigwinner_history, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEmptyView = view.findViewById(R.id.empty_view)
        mEmptyTipTxt = view.findViewById(R.id.empty_tip)
        // Tapping the empty view retries the query, with a 500 ms window passed to
        // ViewUtils.clicks; the subscription lives in mCompositeDisposable until onDestroyView.
        mCompositeDisposable.add(ViewUtils.clicks(mEmptyView, 500L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    queryHistoryByType()
                })

        MLog.debug(TAG, "uid : ${LoginUtil.getUid()}")

        mRefreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            // Stays hidden until a reply leaves at least one record after filtering.
            visibility = View.INVISIBLE
            setEnableAutoLoadmore(mType == TYPE_MY_HISTORY)
            setEnableLoadmore(mType == TYPE_MY_HISTORY)
            setOnRefreshListener {
                // Resetting the offset and the no-more flag lets the refresh reply pass the merge
                // gate in onQueryWinnerHistoryRsp and replace the list.
                mStart = 0
                mIsNoMoare = false
                // The timer is stopped while this request is in flight; the reply handler restarts
                // it if the fragment is visible.
                stopAutoLoadDataTask()
                queryHistoryByType()
            }
            setOnLoadmoreListener {
                stopAutoLoadDataTask()
                queryHistoryByType()
            }
        }

        mListView = view.findViewById<RecyclerView>(R.id.list).apply {
            val dimens = ScreenUtil.getInstance().dip2px(15)
            val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = resources.getColor(R.color.transparent)
            }
            addItemDecoration(HistoryItemDecoration(dimens, mPaint))
        }

        initAdapter()

        // Bound only after the views exist, since the reply handler touches the refresh layout and
        // adapter.
        onEventBind()

        mIsCreated = true
        // Covers the case where setUserVisibleHint(true) arrived before the view was created.
        if (mIsVisibleToUser) {
            loadData()
            autoLoadData()
        }
    }

    /**
     * Returns false when the network is down, showing a toast only while the activity is neither
     * missing, finishing nor destroyed.
     */
    fun checkNetToast(): Boolean {
        if (!NetworkUtils.isNetworkStrictlyAvailable(context)) {
            if (checkActivityValid() && context != null) {
                Toast.makeText(context, "网络不给力", 0).show()
            }
            return false
        }
        return true
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun checkActivityValid(): Boolean {
        // isDestroyed exists only from API 17, so on older devices a non-finishing activity counts
        // as valid.
        val activity = activity ?: return false
        return if (activity.isFinishing) {
            false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed) {
                    false
                } else {
                    true
                }
            } else {
                true
            }
        }
    }

    private fun initAdapter() {
        mListView?.let {
            val layout = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
                isAutoMeasureEnabled = true
            }
            it.layoutManager = layout

            mAdapter = WinnerHistoryAdapter()

            it.adapter = mAdapter
        }
    }

    /**
     * Showing the fragment after its view exists loads data if the list is empty and starts the
     * timer; any other change stops the timer.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        if (isVisibleToUser && mIsCreated) {
            loadData()
            autoLoadData()
        } else {
            stopAutoLoadDataTask()
        }
    }

    private fun loadData() {
        // Queries only when nothing is cached, so returning to the fragment keeps the rows already
        // shown.
        if (mDataList.isEmpty()) {
            queryHistoryByType()
        }
    }

    // Refreshes the list every 40 seconds unless a refresh or load is already running
    private fun autoLoadData() {
        // Only TYPE_MY_HISTORY (1) and higher types get the timer.
        if (mType < TYPE_MY_HISTORY) {
            return
        }

        MLog.debug(TAG, "autoLoadData")

        disposable?.dispose()
        disposable = Observable.interval(40L, 40L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mRefreshLayout?.run {
                        // Skipped while a refresh or load-more is active; otherwise paging is
                        // reset as in the pull-to-refresh listener before asking the layout to
                        // refresh.
                        if (!(isRefreshing || isLoading)) {
                            mStart = 0
                            mIsNoMoare = false
                            mRefreshLayout!!.autoRefresh()
                        }
                    }
                }
    }

    private fun stopAutoLoadDataTask() {
        MLog.debug(TAG, "stopAutoLoadDataTask")
        disposable?.dispose()
    }

    private fun queryHistoryByType() {
        MLog.debug(TAG, "queryHistoryByType : $mType start: $mStart")

        if (!checkNetToast()) {
            // Ends any spinner started by a gesture, since no reply will arrive to end it.
            mRefreshLayout?.finishRefresh()
            mRefreshLayout?.finishLoadmore()
            return
        }

        if (mType == TYPE_HISTORY) {
            // The general list always asks for the first 20 records, so mStart has no effect on
            // its requests.
            ICoreManagerBase.getCore(IBigWinnerCore::class.java).queryWinnerHistory(mType, 0, DEFAULT_HISTORY_SIZE)
        } else {
            ICoreManagerBase.getCore(IBigWinnerCore::class.java).queryWinnerHistory(mType, mStart, DEFAULT_HISTORY_SIZE)
        }
    }

    @BusEvent(scheduler = 2)
    fun onQueryWinnerHistoryRsp(eventArgs: BigWinner_OnQueryWinnerHistory) {
        // Both fragment types receive the same event, so each ignores replies for the other type.
        if (eventArgs.type != mType) {
            return
        }

        stopAutoLoadDataTask()
        mMoreStateList.clear()

        val newList = filterList(eventArgs.list)

        // Judged on the raw list before filtering: 20 raw entries with 3 under 30 give 17 rows but
        // still allow more, while 12 raw entries end paging.
        val isNoMore = FP.empty(eventArgs.list) || (eventArgs.list.size < DEFAULT_HISTORY_SIZE)
        var isRefreshing = false
        mRefreshLayout?.run {
            if (this.isRefreshing) {
                // Captured before finishRefresh so the merge below knows to replace the list
                // rather than append to it.
                isRefreshing = true
                finishRefresh()
            }
            if (isLoading) {
                finishLoadmore()
                // Only shown when paging had already ended before this reply, that is, a load-more
                // after the last page.
                if (isNoMore && mIsNoMoare) {
                    toast("没有更多记录了", 1)
                }
            }
        }

        MLog.debug(TAG, "isNomore $isNoMore listSize: ${eventArgs.list.size}" +
                " newListSize: ${newList.size}")

        // Once paging has ended, a reply changes nothing in the list until a refresh or the timer
        // resets mIsNoMoare.
        if (!mIsNoMoare) {
            mIsNoMoare = isNoMore

            // After two accepted pages mStart is 40.
            mStart += DEFAULT_HISTORY_SIZE
            MLog.info(TAG, "start :${mStart}")

            if (isRefreshing) {
                MLog.debug(TAG, "clear data")
                mDataList.clear()
            }
            mDataList.addAll(newList)
            // The empty view also shows when the server returned records but all were filtered
            // out.
            if (mDataList.isEmpty()) {
                mRefreshLayout?.visibility = View.INVISIBLE
                showEmptyView()
            } else {
                hideEmptyView()
                mRefreshLayout?.visibility = View.VISIBLE
            }
            mAdapter?.notifyDataSetChanged()
        }

        // Restarts the timer stopped at the top of this handler, only while the fragment is
        // visible.
        if (mIsVisibleToUser) {
            autoLoadData()
        }
    }

    /**
     * Skipped unless the fragment is resumed and attached.
     */
    fun toast(message: String, length: Int) {
        if (isResumed && context != null) {
            Toast.makeText(context, message, length).show()
        }
    }

    // Keeps only entries whose "time" value is at least 30
    private fun filterList(list: List<Map<String, String>>): List<Map<String, String>> {
        return list.filter {
            val time = StringUtils.safeParseInt(it["time"])
            time >= 30
        }
    }

    private fun showEmptyView() {
        // The tip text depends on mType.
        if (mType == TYPE_HISTORY) {
            mEmptyTipTxt?.text = "未有历史记录"
        } else {
            mEmptyTipTxt?.text = "未有参与记录"
        }
        mEmptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        mEmptyView?.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        onEventUnBind()
        // clear disposes the empty-view click subscription but leaves the container usable for the
        // next view.
        mCompositeDisposable.clear()

        stopAutoLoadDataTask()

        // Resets paging and visibility so a recreated view starts from page zero and waits for the
        // next visibility hint.
        mStart = 0
        mIsCreated = false
        mIsVisibleToUser = false
        mIsNoMoare = false
        mDataList.clear()
    }

    /**
     * Reads mDataList directly; the fragment calls notifyDataSetChanged after each merge.
     */
    inner class WinnerHistoryAdapter : RecyclerView.Adapter<HistoryViewHolder>() {

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            val data = mDataList[position]

            holder.updateUI(position, data)
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : HistoryViewHolder {
            val v = LayoutInflater.from(this@HistoryFragment.context)
                    .inflate(R.layout.layout_bigwinner_history_item, parent, false)

            return HistoryViewHolder(v)
        }
    }

    inner class HistoryViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView) {

        private var mAvatar: ImageView? = null
        private var mName: TextView? = null
        private var mScore: TextView? = null
        private var mTime: TextView? = null

        internal var mMoreBtn: View? = null
        internal var mWinnerLayout: View? = null
        internal var mScoreListLayout: AutoGridViewGroup? = null
        internal var mIsMore: Boolean = false
        /**
         * Outer fragment instance, reachable from code that holds this holder.
         */
        internal val fragment get() = this@HistoryFragment

        init {
            itemView?.run {
                mAvatar = findViewById(R.id.winner_avatar)
                mName = findViewById(R.id.winner_name)
                mScore = findViewById(R.id.winner_score)
                mTime = findViewById(R.id.time)

                mMoreBtn = findViewById(R.id.arrow)
                mWinnerLayout = findViewById(R.id.winner_info_layout)
                mScoreListLayout = findViewById(R.id.winner_score_list)
            }
        }

        fun updateUI(position: Int, map: Map<String, String>) {

            // Holders are recycled, so the expand state comes from the position map and not from
            // the holder.
            val moreState = mMoreStateList[position]
            mIsMore = if (moreState == null) {
                false
            } else {
                moreState
            }
            resetUI()

            val winnerSeatIndex = StringUtils.safeParseInt(map["winnerpos"])
            // Offset in seconds, shown relative by timeFormat; 7200 gives 2 hours.
            val timeOffset = StringUtils.safeParseLong(map["time"])

            mName?.text = "大赢家 ${map["winnernickname"]}"
            mScore?.text = "总积分：${map["winnerscore"]}"
            mTime?.text = timeFormat(timeOffset)
            // winnerpos picks which seat key holds the winner's avatar URL, so seat 3 reads
            // map["3"].
            loadBitmap(map[winnerSeatIndex.toString()], mAvatar)

            // One toggle object is shared by the arrow and the winner row, so a tap on either acts
            // on the same position.
            val onclick = HistoryItemToggle(this@HistoryViewHolder, position)

            mMoreBtn?.run {
                isClickable = true
                setOnClickListener(HistoryItemClickListener(onclick))
            }
            mWinnerLayout?.run {
                isClickable = true
                setOnClickListener(HistoryItemClickListener(onclick))
            }

            val list = mutableListOf<Pair<String, String>>()
            // Always nine seats; missing avatars become empty strings and missing scores "0".
            for (index in 1..9) {
                val avatarUrl = map[index.toString()] ?: ""
                val score = map["${index}_score"] ?: "0"
                list.add(Pair(avatarUrl, score))
            }
            updateScoreList(list)
        }

        private fun updateScoreList(list: List<Pair<String, String>>) {
            // Three columns, so the nine entries form a 3x3 grid.
            mScoreListLayout?.setMaxColmun(3)
            mScoreListLayout?.setAdapter(HistoryScoreListAdapter(this, list))
        }

        private fun resetUI() {
            // Cancels any animation started for a previous position before this recycled holder
            // applies its fixed height.
            mAnimtor?.cancel()
            ViewCompat.animate(mMoreBtn).cancel()

            val lp = itemView.layoutParams
            // Fixed height in pixels: 177 dp when expanded, 72 dp when collapsed.
            lp.height = if (mIsMore) {
                DimenConverter.dip2px(this@HistoryFragment.context, ITEM_MAX_HEIGHT)
            } else {
                DimenConverter.dip2px(this@HistoryFragment.context, ITEM_MIN_HEIGHT)
            }
            itemView.requestLayout()

            mMoreBtn?.setRotation(if (mIsMore) {
                90f
            } else {
                0f
            })

            mScoreListLayout?.setVisibility(if (mIsMore) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            })
        }

        internal fun moreBtnAnim(isMore: Boolean) {
            // The argument is the state before the change: false turns the arrow to 90°, the
            // expanded angle used in resetUI, and true turns it back to 0°.
            if (!isMore) {
                ViewCompat.animate(mMoreBtn)
                        .rotation(90f)
            } else {
                ViewCompat.animate(mMoreBtn)
                        .rotation(0f)
            }
        }

        private var mAnimtor: Animator? = null

        /**
         * Animates the row height from 72 dp to 177 dp and keeps the animator in mAnimtor so
         * resetUI can cancel it on rebind; does nothing before the row has layout params.
         */
        internal fun moreHeightAnim() {
            val lp = itemView.layoutParams
            if (lp == null) {
                return
            }

            mAnimtor = ValueAnimator.ofInt(DimenConverter.dip2px(this@HistoryFragment.context, ITEM_MIN_HEIGHT),
                    DimenConverter.dip2px(this@HistoryFragment.context, ITEM_MAX_HEIGHT)).apply {
                interpolator = LinearInterpolator()
                addUpdateListener(HistoryItemHeightUpdater(this, lp, this@HistoryViewHolder))
                addListener(HistoryItemExpandListener(lp, this@HistoryViewHolder))
                start()
            }
        }

        /**
         * Mirror of moreHeightAnim, from 177 dp down to 72 dp.
         */
        internal fun lessHeightAnim() {
            val lp = itemView.layoutParams
            if (lp == null) {
                return
            }

            mAnimtor = ValueAnimator.ofInt(DimenConverter.dip2px(this@HistoryFragment.context, ITEM_MAX_HEIGHT),
                    DimenConverter.dip2px(this@HistoryFragment.context, ITEM_MIN_HEIGHT)).apply {
                interpolator = LinearInterpolator()
                addUpdateListener(HistoryItemHeightUpdater(this, lp, this@HistoryViewHolder))
                addListener(HistoryItemCollapseListener(lp, this@HistoryViewHolder))
                start()
            }
        }

        /**
         * Thresholds are in seconds: at least 2,592,000 gives whole 30-day months, at least 86,400
         * whole days, over 3,600 hours, over 60 minutes, else a fixed text; exactly 3,600 gives 60
         * minutes and exactly 60 the fixed text, since those tests use >.
         */
        private fun timeFormat(timeOffset: Long): String {
            when {
                timeOffset >= 60 * 60 * 24 * 30 -> return "${timeOffset / 30 / 24 / 60 / 60}月前"
                timeOffset >= 60 * 60 * 24 -> return "${timeOffset / 24 / 60 / 60}天前"
                timeOffset > 60 * 60 -> return "${timeOffset / 60 / 60}小时前"
                timeOffset > 60 -> return "${timeOffset / 60}分钟前"
                else -> return "刚刚"
            }
        }

        private fun loadBitmap(url: String?, view: ImageView?) {
            // Clears the image so a recycled row does not keep a previous avatar.
            if (FP.empty(url) || view == null) {
                view?.setImageDrawable(null)
                return
            }

            // Uses the fragment's context; when it is detached this is null and no load starts.
            context?.run {
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(view)
            }

        }


    }

    companion object {
        private const val TAG = "HistoryFragment"

        /**
         * Bundle key read back in onCreate.
         */
        val EXTRA_PARAMS_TYPE = "extra_params_type"

        /**
         * Page size of every request and the raw-count threshold below which paging ends.
         */
        val DEFAULT_HISTORY_SIZE = 20

        private var TYPE_HISTORY = 0
        private var TYPE_MY_HISTORY = 1

        /**
         * Row heights in dp, converted to pixels with DimenConverter.
         */
        private const val ITEM_MAX_HEIGHT = 177f
        private const val ITEM_MIN_HEIGHT = 72f


        /**
         * Stores type under EXTRA_PARAMS_TYPE so onCreate can read it back into mType.
         */
        fun newInstance(type: Int) : HistoryFragment {
            return HistoryFragment().apply {
                val bundle = Bundle()
                bundle.putInt(EXTRA_PARAMS_TYPE, type)
                arguments = bundle
            }
        }
    }
}
