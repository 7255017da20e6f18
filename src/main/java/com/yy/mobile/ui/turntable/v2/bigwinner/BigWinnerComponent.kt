/*
 * Runs the big-winner game screen. onViewCreated finds the buttons and broadcast text, builds the
 * seat-zone and game-play delegates, sets up a two-page history pager and then binds to the event
 * bus. Each game-status event re-enables the start buttons, refreshes the game-play button, and
 * dispatches on the core's current status to the delegates. GamePlayDelegate receives this
 * fragment, and the public helpers expose button state, broadcast text, network checks and seat
 * animations. onDestroyView unbinds and then disposes both delegates.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnGameStatusChanged
import com.yy.mobile.ui.turntable.v2.TurnTablePagerAdapter
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.HistoryFragment
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.NetworkUtils
import com.yymobile.core.ICoreManagerBase

/**
 * 大赢家：9 人依次抽奖，积分最高者通吃全部奖品。
 * 按大赢家核心的游戏状态显示按钮、播报、座位与抽奖动画；下面是全部和我的历史记录
 */
open class BigWinnerComponent : Fragment(), EventCompat {
    lateinit var mStartBtn: TextView
    lateinit var mStartWatchBtn: View
    lateinit var mCancelBtn: View
    private lateinit var mBroadcastTxt: TextView
    private lateinit var mGamePlay: GamePlayDelegate
    private lateinit var mSeatZone: WinnerSeatZoneDelegate
    private var mSniperEventBinder: EventBinder<BigWinnerComponent>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bigwinner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStartBtn = view.findViewById(R.id.start_btn)
        mStartWatchBtn = view.findViewById(R.id.start_watch_btn)
        mCancelBtn = view.findViewById(R.id.cancel_btn)
        mBroadcastTxt = view.findViewById(R.id.broadcast)
        // apply runs onInit on each delegate right after construction; the game-play delegate also
        // has reset called on it.
        mSeatZone = WinnerSeatZoneDelegate(view.findViewById(R.id.seat_zone)).apply { onInit() }
        mGamePlay = GamePlayDelegate(this).apply {
            onInit()
            reset()
        }
        val pager = view.findViewById<ViewPager>(R.id.history_pager)
        // Page 0 holds all history and page 1 the user's own history, created with HistoryFragment
        // arguments 0 and 1.
        pager.adapter = TurnTablePagerAdapter(childFragmentManager,
            listOf<Fragment>(HistoryFragment.newInstance(0), HistoryFragment.newInstance(1)))
        // Only my_history selects page 1; any other checked id selects page 0.
        view.findViewById<RadioGroup>(R.id.history_tab).setOnCheckedChangeListener { _, checkedId ->
            pager.currentItem = if (checkedId == R.id.my_history) 1 else 0
        }
        // Binding comes last, after every lateinit view and delegate is assigned, so a status
        // event delivered at once finds them ready instead of throwing on an uninitialized
        // lateinit.
        onEventBind()
    }

    override fun onDestroyView() {
        onEventUnBind()
        mGamePlay.onDispose()
        mSeatZone.onDispose()
        super.onDestroyView()
    }

    /**
     * 游戏状态变了：0 空闲，1 匹配中（玩家陆续入座），2 开局倒计时，3 结果已出，4 结束（亮出积分与最高分，可翻牌看奖品）
     */
    @BusEvent
    fun onGameStatusChanged(eventArgs: BigWinner_OnGameStatusChanged) {
        // The status is read from IBigWinnerCore rather than from eventArgs; the event only
        // triggers the refresh.
        startAndWatchBtnEnable(true)
        mGamePlay.updateBtn()
        // Statuses outside 0 to 4 get only the button refresh above.
        when (ICoreManagerBase.getCore(IBigWinnerCore::class.java).curGameStatus) {
            0 -> {
                mGamePlay.reset()
                mSeatZone.stopLotteryAnim()
            }
            1 -> {
                mGamePlay.updateBoradcast()
                mSeatZone.updateAllSeatInfo()
            }
            2 -> {
                mSeatZone.updateAllSeatInfo()
                mGamePlay.startCountdown()
            }
            3 -> mGamePlay.startBigWinnerGame()
            4 -> {
                mGamePlay.updateBoradcast()
                (0..8).forEach {
                    mSeatZone.showWinnerScore(it)
                    mSeatZone.updateWinnerTopLabel(it)
                    mSeatZone.seatZone.getSeatByIndex(it).setEnableFlip(true)
                }
            }
        }
    }

    /**
     * Returns false and shows a toast when the network is not strictly available; otherwise
     * returns true.
     */
    fun checkNetToast(): Boolean {
        if (!NetworkUtils.isNetworkStrictlyAvailable(context)) {
            Toast.makeText(context, "网络不给力", 0).show()
            return false
        }
        return true
    }

    fun resetGameStatus() {
        mSeatZone.stopLotteryAnim()
        mSeatZone.restFrontSildeImmediate()
    }

    fun startAndWatchBtnEnable(enable: Boolean) {
        mStartBtn.isEnabled = enable
        mStartWatchBtn.isEnabled = enable
    }

    fun updateBroadcast(text: String) {
        mBroadcastTxt.text = text
    }

    fun fillDataIntoAllBackSideScoreList() = mSeatZone.fillDataIntoAllBackSideScoreList()

    fun startWinnerLottery() = mSeatZone.startLotteryAnim()

    /**
     * The binder is created once and reused. Rebinding after onDestroyView and a new onViewCreated
     * goes through the same binder, whose flag prevents double subscription.
     */
    override fun onEventBind() {
        if (mSniperEventBinder == null) {
            mSniperEventBinder = `BigWinnerComponent$$EventBinder`()
        }
        mSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mSniperEventBinder?.unBindEvent()
    }
}
