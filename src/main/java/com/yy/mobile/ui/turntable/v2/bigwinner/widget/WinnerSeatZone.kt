/*
 * Builds a zone of nine WinnerSeat views from one layout and drives a staggered lottery animation
 * across them. init inflates the layout and fills mSeats in seat1 to seat9 order, so index 0 is
 * seat1. startLotteryAnim runs only while the view is attached, schedules each seat's auto flip
 * through RxJava, and shares mCurLotterySeatIndex with the repeat listeners it installs. Stopping
 * and detaching both clear pending subscriptions, and stopping also removes listeners and halts
 * seat animations.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.content.Context
import android.support.annotation.IntRange
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class WinnerSeatZone : FrameLayout {
    companion object {
        private const val TAG = "WinnerSeatZone"
        private const val NONE_SEAT_INDEX = -1
    }

    private var mSeats: Array<WinnerSeat> = emptyArray()
    /**
     * Set by the attach callbacks; startLotteryAnim does nothing while this is false.
     */
    private var mIsAttached: Boolean = false
    private var mCurLotterySeatIndex: Int = NONE_SEAT_INDEX
    /**
     * Only clear() is called on this container, never dispose(), so it keeps accepting new
     * subscriptions after a stop or detach.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    private fun init() {
        View.inflate(context, R.layout.layout_bigwinner_seat_zone, this)
        mSeats = arrayOf(findViewById(R.id.seat1),
            findViewById(R.id.seat2),
            findViewById(R.id.seat3),
            findViewById(R.id.seat4),
            findViewById(R.id.seat5),
            findViewById(R.id.seat6),
            findViewById(R.id.seat7),
            findViewById(R.id.seat8),
            findViewById(R.id.seat9)
        )
        initSeats()
    }

    private fun initSeats() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
        // Cancels delayed seat starts not yet emitted, so no flip begins on a detached view.
        mCompositeDisposable.clear()
    }

    /**
     * The IntRange annotation is only a lint hint; an index outside 0 to 8 still throws at the
     * array access.
     */
    fun getSeatByIndex(@IntRange(from = 0, to = 8) index: Int): WinnerSeat {
        return mSeats[index]
    }

    /**
     * 停止抽奖座位动画
     */
    fun stopLotteryAnim() {
        mCompositeDisposable.clear()
        for (i in 0..8) {
            mSeats[i].setAutoFlipListener(null)
            mSeats[i].stopAllAnim()
        }
    }

    fun startLotteryAnim() {
        if (!mIsAttached) return

        // Each index t is delayed 67 * (t + 1) ms, so seat 0 starts after 67 ms and seat 8 after
        // 603 ms.
        mCompositeDisposable.add(Observable.fromArray(0, 1, 2, 3, 4, 5, 6, 7, 8)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { t -> Observable.just(t).delay(67L * (t + 1), TimeUnit.MILLISECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { i ->
                mCurLotterySeatIndex = i
                val seat = mSeats[mCurLotterySeatIndex]
                seat.setAutoFlipListener(object : OnSeatAutoFlipListener {
                    override fun onRepeat() {
                        // Reads the shared index, not the seat this listener was attached to; the
                        // % 9 wraps index 8 back to 0.
                        val nextIndex = (mCurLotterySeatIndex + 1) % 9
                        MLog.debug(TAG, " onRepeat curIndex =  $mCurLotterySeatIndex nextIndex= $nextIndex")
                        mSeats[mCurLotterySeatIndex].stopAllAnim()
                        // The shared index moves before backLightAnim, so the next repeat stops
                        // the seat just lit.
                        mCurLotterySeatIndex = nextIndex
                        mSeats[mCurLotterySeatIndex].backLightAnim()
                    }
                })
                return@map seat
            }
            .subscribe(
                Consumer<WinnerSeat> { t -> t.autoFlipAnim() }, RxUtils.errorConsumer(TAG, "autoFlipAnim error")
            )
        )
    }
}
