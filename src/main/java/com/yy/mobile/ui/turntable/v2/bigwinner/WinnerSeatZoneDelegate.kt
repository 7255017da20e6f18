/*
 * Runs a nine-seat winner zone through a lottery round. It switches seat flipping on and off,
 * fades and restores the zone, and fills avatars and back-side gift lists. It also reveals scores
 * and tracks which seat holds the top label. Result data comes from the IBigWinnerCore core, read
 * from watchResults instead of winnerResults once watchMode(true) has been called. State shared
 * across calls is the watch flag and mTopSeatPair, which hideAllWinnerScore, clearTopLabelInfo and
 * onDispose reset.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner

import android.support.annotation.IntRange
import android.support.v4.view.ViewCompat
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResult
import com.yy.mobile.ui.turntable.bigwinner.BigWinnerResults
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.WinnerSeat
import com.yy.mobile.ui.turntable.v2.bigwinner.widget.WinnerSeatZone
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yyproto.utils.FP

class WinnerSeatZoneDelegate(val seatZone: WinnerSeatZone) {
    private var TAG = "WinnerSeatZoneDelegate"
    // A first value of -1 marks that no seat holds the top label
    private var noTopSeat: () -> Pair<Int, Int> = { Pair(-1, 0) }
    /**
     * Holds the index and score of the seat that currently shows the top icon, starting at (-1,
     * 0).
     */
    private var mTopSeatPair = noTopSeat()
    /**
     * Read only by getResults to pick which result set every per-seat method uses.
     */
    private var mIsWatchMode = false


    fun onInit() {
        disableAllSeatFlip()
    }

    fun watchMode(isWatchMode:Boolean) {
        mIsWatchMode = isWatchMode
    }

    /**
     * The range 0..8 is inclusive, so this and every other loop here touches exactly nine seats.
     */
    fun disableAllSeatFlip() {
        (0..8).forEach {
            val seat: WinnerSeat = seatZone.getSeatByIndex(it)
            seat.setEnableFlip(false)
            seat.setClickable(false)
        }
    }

    fun hideSeatZone() {
        MLog.info(TAG, "hideSeatZone")
        // The zone fades out through an animation, while showSeatZone sets alpha to 1 at once.
        ViewCompat.animate(seatZone).alpha(0f).start()
    }

    fun showSeatZone() {
        MLog.info(TAG, "showSeatZone")
        seatZone.alpha = 1.0f
    }

    fun startLotteryAnim() {
        MLog.info(TAG, "startLotteryAnim")
        disableAllSeatFlip()
        clearTopLabelInfo()
        hideAllWinnerScore()
        // Top label and scores are reset before the animation, so the new round's first
        // updateWinnerTopLabel call claims the label from scratch.
        seatZone.startLotteryAnim()
    }

    fun stopLotteryAnim() {
        MLog.info(TAG, "stopLotteryAnim")
        seatZone.stopLotteryAnim()
        // Cancelling the pending fade before showSeatZone stops a running hide animation from
        // dimming the zone again after alpha is set to 1.
        ViewCompat.animate(seatZone).cancel()
        showSeatZone()
        hideAllWinnerScore()
        clearAllSeatInfo()
        clearTopLabelInfo()
        clearAllSeatBackSideScoreList()
        disableAllSeatFlip()
    }

    fun restFrontSildeImmediate() {
        (0..8).forEach {
            seatZone.getSeatByIndex(it).resetFront(false)
        }
    }


    /**
     * The list is cleared first, so a null result or an empty giftVector leaves the seat with an
     * empty list rather than old gifts. Each gift id and count is converted to Int.
     */
    private fun fillDataIntoBackSideScoreList(@IntRange(from = 0, to = 8) index: Int, result: BigWinnerResult?){
        val seat = seatZone.getSeatByIndex(index)
        seat.clearScoreList()
        if (result != null) {
            if (!FP.empty(result.giftVector)) {
                result.giftVector.forEach {
                    val giftId = it.first
                    val giftNum = it.second
                    MLog.debug(TAG, "addScoreItem index: $index giftId: $giftId giftNum: $giftNum")
                    seat.addScoreItem(giftId.toInt(), giftNum.toInt())
                }
            } else {
                MLog.info(TAG, "fill error, giftVector$index is empty")
            }
        } else {
            MLog.info(TAG, "fill error, result item$index = null")
        }
    }

    fun fillDataIntoAllBackSideScoreList() {
        MLog.info(TAG, "fillDataIntoAllBackSideScoreList")
        // An empty bigWinnerResults becomes null through takeIf, so every seat is only cleared.
        // Otherwise get(index) for 0..8 needs at least nine entries.
        val winnerResults = getResults()
        (0..8).forEach { index ->
            fillDataIntoBackSideScoreList(index, winnerResults?.bigWinnerResults?.takeIf { it.isNotEmpty() }?.get(index))
        }
    }

    fun clearAllSeatBackSideScoreList() {
        MLog.info(TAG, "clearAllSeatBackSideScoreList")
        (0..8).forEach {
            seatZone.getSeatByIndex(it).clearScoreList()
        }
    }

    fun updateAllSeatInfo() {
        val seatInfos = ICoreManagerBase.getCore(IBigWinnerCore::class.java).seatInfos
        if (seatInfos.isNotEmpty()) {
            (0..8).forEach {
                // seatInfos is keyed by a 1-based string: seat 0 reads "1" and seat 8 reads "9". A
                // missing key passes a null logoUrl.
                val logoUrl = seatInfos[(it + 1).toString()]
                seatZone.getSeatByIndex(it).updateSeatInfo(logoUrl)
                MLog.info(TAG, "update seat" + it + ", logourl:" + logoUrl)
            }
        } else {
            MLog.info(TAG, "seatInfos is empty, clear all seat")
            clearAllSeatInfo()
        }
    }

    fun clearAllSeatInfo() {
        MLog.info(TAG, "clearAllSeatInfo")
        (0..8).forEach {
            seatZone.getSeatByIndex(it).clearSeatInfo()
        }
    }

    private fun getResults(): BigWinnerResults? {
        var winnerResults: BigWinnerResults? = ICoreManagerBase.getCore(IBigWinnerCore::class.java).winnerResults
        // In watch mode watchResults is returned even when it is null.
        if (mIsWatchMode) {
            winnerResults = ICoreManagerBase.getCore(IBigWinnerCore::class.java).watchResults
        }
        return winnerResults
    }

    fun updateWinnerTopLabel(index: Int) {
        val winnerResults = getResults()
        if (winnerResults != null && !FP.empty(winnerResults.bigWinnerResults)) {
            val item = winnerResults.bigWinnerResults[index]
            // The first call claims the label. Later calls move it only on a strictly higher
            // score. For example, seat 2 with 50 sets (2, 50). Seat 5 with 80 then turns seat 2's
            // icon off and sets (5, 80). Seat 7 with 80 changes nothing.
            if (mTopSeatPair.first == -1) {
                mTopSeatPair = Pair(index, item.score)
                seatZone.getSeatByIndex(index).updateTopIcon(true)
                MLog.info(TAG, "updateWinnerTopLabel index:" + index + " lastIndex:0")
            } else if (item.score > mTopSeatPair.second) {
                val lastIndex = mTopSeatPair.first
                seatZone.getSeatByIndex(lastIndex).updateTopIcon(false)
                mTopSeatPair = Pair(index, item.score)
                MLog.info(TAG, "updateWinnerTopLabel index:" + index + " lastIndex:" + lastIndex)
                seatZone.getSeatByIndex(mTopSeatPair.first).updateTopIcon(true)
            }
        } else {
            MLog.debug(TAG, "updateWinnerTopLabel winnerresult = null")
            // With no results, the label is removed from all seats and the tracking pair is reset.
            clearTopLabelInfo()
        }
    }

    fun showWinnerScore(index: Int) {
        getResults()?.apply {
            if (!bigWinnerResults.isEmpty()) {
                val item = bigWinnerResults[index]
                MLog.info(TAG, "showWinnerSocre item" + index + " -> score: " + item.score)
                // Passing true shows the score, while hideAllWinnerScore passes 0 and false for
                // every seat.
                seatZone.getSeatByIndex(index).updateScore(item.score, true)
            } else {
                MLog.info(TAG, "showWinnerScore bigWinnerResults is empty")
            }
        }
    }

    fun hideAllWinnerScore() {
        MLog.info(TAG, "hideAllWinnerScore")
        // Resetting the pair here means hiding scores also restarts top-label tracking.
        mTopSeatPair = noTopSeat()
        (0..8).forEach {
            seatZone.getSeatByIndex(it).updateScore(0, false)
        }
    }

    fun clearTopLabelInfo() {
        MLog.info(TAG, "clearTopLabelInfo")
        mTopSeatPair = noTopSeat()
        (0..8).forEach {
            seatZone.getSeatByIndex(it).updateTopIcon(false, false)
        }
    }


    fun updateWatchSeatInfo() {
        MLog.info(TAG, "updateWatchSeatInfo")
        val results = ICoreManagerBase.getCore(IBigWinnerCore::class.java).watchResults
        // Avatars change only when watchResults holds exactly nine entries. Otherwise the seats
        // keep their current info.
        if (results != null && !FP.empty(results.bigWinnerResults) && results.bigWinnerResults.size == 9) {
            (0..8).forEach {
                val item = results.bigWinnerResults[it]
                MLog.info(TAG, "update watch seat"+ it + " avatar :"+item.logoUrl)
                seatZone.getSeatByIndex(it).updateSeatInfo(item.logoUrl)

            }
        }
    }

    fun onDispose() {
        // Only the fade animation and top-label tracking are reset here. Seat contents are left as
        // they are.
        ViewCompat.animate(seatZone).cancel()
        mTopSeatPair = noTopSeat()
    }

}
