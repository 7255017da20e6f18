/*
 * Keeps the start, watch and cancel buttons and the broadcast text in step with the core's
 * curGameStatus. It also wires the start and cancel clicks to the core's matching calls. Before
 * starting the lottery, it runs a three-count countdown. The countdown disposable, the query
 * disposable and the mIsCountdown flag are shared between the countdown and the lottery start, so
 * the lottery cannot begin mid-countdown. Call onInit once the component's buttons exist.
 * onDispose releases subscriptions, and reset stops the timers and re-syncs the UI.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore
import com.yy.mobile.ui.utils.SafeDrawableUtils
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yyproto.utils.FP

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class GamePlayDelegate(val component: BigWinnerComponent) {

    private val mCompositeDisposable = CompositeDisposable()
    private var mCountdownDisposable: Disposable? = null
    private var mQueryWinnerResultDisposable: Disposable? = null
    /**
     * This flag is true only while a countdown is running. startBigWinnerGame returns false while
     * it is set.
     */
    private var mIsCountdown = false


    companion object {
        val TAG = "GameDelegate"
    }

    fun onInit() {

        //play btn for game
        mCompositeDisposable.add(
            ViewUtils.clicks(component.mStartBtn, 1000)
                .filter {
                    // Clicks for which checkNetToast returns false are dropped before reaching the
                    // core.
                    return@filter component.checkNetToast()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The game state is reset and the start and watch buttons are disabled before
                    // matching is requested.
                    component.resetGameStatus()
                    component.startAndWatchBtnEnable(false)
                    ICoreManagerBase.getCore(IBigWinnerCore::class.java).startGameMatching()
                }
        )

        mCompositeDisposable.add(
            ViewUtils.clicks(component.mCancelBtn, 1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ICoreManagerBase.getCore(IBigWinnerCore::class.java).cancelGameMatching()
                }
        )
    }

    fun onDispose() {
        // clear() disposes the click subscriptions but keeps the container usable, so onInit can
        // subscribe again later.
        mCompositeDisposable.clear()
        mCountdownDisposable?.dispose()
        mQueryWinnerResultDisposable?.dispose()
        mIsCountdown = false
    }

    fun showPlayAgainBtn() {
        component.mStartBtn.visibility = View.VISIBLE
        component.mStartWatchBtn.visibility = View.VISIBLE
        component.mCancelBtn.visibility = View.INVISIBLE
        updateStartBtn("再玩一局")
    }

    fun hideAllBtn() {
        component.mStartBtn.visibility = View.INVISIBLE
        component.mStartWatchBtn.visibility = View.INVISIBLE
        component.mCancelBtn.visibility = View.INVISIBLE
    }

    fun showCancelBtn() {
        component.mStartBtn.visibility = View.INVISIBLE
        component.mStartWatchBtn.visibility = View.INVISIBLE
        component.mCancelBtn.visibility = View.VISIBLE
    }

    fun showJoinBtn() {
        component.mStartBtn.visibility = View.VISIBLE
        component.mStartWatchBtn.visibility = View.VISIBLE
        component.mCancelBtn.visibility = View.INVISIBLE
        updateStartBtn("我要参与")
    }

    fun updateBtn() {
        val curGameStatus = ICoreManagerBase.getCore(IBigWinnerCore::class.java).curGameStatus
        // Status 0 shows the join button, 1 shows cancel, 2 and 3 hide everything, and 4 shows
        // play-again. Any other value leaves the buttons unchanged.
        when(curGameStatus) {
            0 -> {
                showJoinBtn()
            }
            1 -> {
                showCancelBtn()
            }
            2 -> {
                hideAllBtn()
            }
            3 -> {
                hideAllBtn()
            }
            4 -> {
                showPlayAgainBtn()
            }
        }
    }

    fun updateBoradcast() {
        val curGameStatus = ICoreManagerBase.getCore(IBigWinnerCore::class.java).curGameStatus
        // Statuses 2 and 3 leave the current broadcast text in place, and so does any unlisted
        // value.
        when(curGameStatus) {
            0 -> {
                component.updateBroadcast("9人依次抽奖，中奖最大者通吃全部奖品")
            }
            1 -> {
                component.updateBroadcast("正在匹配玩家...")
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
                component.updateBroadcast("比赛结束")
            }
        }
    }

    /**
     * 开始倒计时，3后就开始抽奖
     */
    fun startCountdown() {
        MLog.info(TAG, "doStartCountDown")
        // Disposing any earlier countdown first keeps two timers from writing the broadcast at the
        // same time.
        stopCountdown()
        mIsCountdown = true
        mCountdownDisposable = CountDownUtil.startCountdown(3, object : OnCountDownListener {
            override fun onCountdown(count: Int, isFinished: Boolean) {
                MLog.debug(TAG, "countdown :$count")
                component.updateBroadcast("准备开始 $count")
                // When the countdown ends, it is stopped before the game is tried. If the winner
                // results have not arrived, a waiting message is shown instead.
                if (isFinished) {
                    MLog.debug(TAG, "countdown finished")
                    // This must come before startBigWinnerGame, which refuses to start while
                    // mIsCountdown is still true.
                    stopCountdown()
                    val result = startBigWinnerGame()
                    if (!result) {
                        component.updateBroadcast("系统正在抽奖...")
                    }
                }
            }
        })

        //countdown to finish time， start query winner result task
        startQueryWinnerResultTask()
    }

    /**
     * 开始团战抽奖
     * @return 返回生成可以开始大奖赛了。
     */
    fun startBigWinnerGame(): Boolean {
        MLog.info(TAG, "startBigWinnerGame")
        val results = ICoreManagerBase.getCore(IBigWinnerCore::class.java).winnerResults
        // All three conditions must hold. For example, non-null results with an empty
        // bigWinnerResults list fail this check, so only the log runs and the method returns
        // false.
        if (results != null && !FP.empty(results.bigWinnerResults) && !mIsCountdown) { //countdown 完成
            // The query task is stopped before the back-side score lists are filled and the
            // lottery animation starts.
            stopQueryWinnerResultTask()
            component.fillDataIntoAllBackSideScoreList()
            component.startWinnerLottery()
            return true
        } else {
            MLog.debug(TAG, "winner result error: $results iscountdown: $mIsCountdown")
        }
        return false
    }

    fun stopCountdown() {
        mIsCountdown = false
        mCountdownDisposable?.dispose()
    }

    fun reset() {
        // The timers are cancelled before the buttons and broadcast are rebuilt from the core's
        // current status.
        stopCountdown()
        stopQueryWinnerResultTask()
        updateBtn()
        updateBoradcast()
    }

    fun startQueryWinnerResultTask() {
    }

    fun stopQueryWinnerResultTask() {
        mQueryWinnerResultDisposable?.dispose()
    }

    private fun updateStartBtn(text: String) {
        val context = component.context
        val juanHolder = "[JUAN]"
        // The label is built as the text followed by "[JUAN]x10". For example, "再玩一局" becomes
        // "再玩一局[JUAN]x10", and the placeholder is then covered by an icon.
        var stringBuilder = SpannableStringBuilder(text)
        stringBuilder.append(juanHolder)
        stringBuilder.append("x10")
        var s = stringBuilder.toString()
        // Because the placeholder is appended after the text, this index equals the text's length.
        // The exception is text that itself contains "[JUAN]".
        val idxJuanHolderIdx = s.indexOf(juanHolder)
        val juanDrawalbe = SafeDrawableUtils.getDrawable(R.drawable.turntable_lottery_icon)
        // If the drawable cannot be loaded, no span is set and the literal "[JUAN]" stays visible
        // in the button.
        if (juanDrawalbe != null) {
            juanDrawalbe.setBounds(
                0, 0,
                DimenConverter.dip2px(context, 22F),
                DimenConverter.dip2px(context, 22F)
            )
            val juanSpan = CustomImageSpan(juanDrawalbe, 2, DimenConverter.dip2px(context, 8f), DimenConverter.dip2px(context, 2f))
            stringBuilder.setSpan(juanSpan, idxJuanHolderIdx, idxJuanHolderIdx + juanHolder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        component.mStartBtn.text = stringBuilder
    }
}
