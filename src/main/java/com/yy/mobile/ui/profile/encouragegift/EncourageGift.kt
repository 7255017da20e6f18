/*
 * Drives one round of an encouragement-gift prompt: a timed show/hide cycle, sending the
 * configured gift, and reporting ignored prompts to LimitEncourageManager. onStartCount resets
 * both LiveData flags and starts a two-tick timer: the first tick shows the view and the second
 * hides it if nothing was sent. onSendGift sends the gift and, on the first success, marks it sent
 * and hides the view three seconds later. All timers and the send stream share one
 * CompositeDisposable, so onStartCount and onClear cancel whatever is pending.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.gift.IGiftCore
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * giftConfigInfo supplies the timeout, seqNum, giftId and count used below; onGiftNotSend runs
 * only when a shown round ends without a send.
 */
class EncourageGift(val giftConfigInfo: GiftConfigRepository.EncourageGiftInfo,
                    private val onGiftNotSend: () -> Unit) {
    companion object {
        const val TAG = "EncourageGift"

    }
    /**
     * Exposed read-only, but the code casts it back to MutableLiveData to write it; the casts hold
     * because this initializer always builds a MutableLiveData.
     */
    val isGiftSent: LiveData<Boolean> by lazy {
        val data = MutableLiveData<Boolean>()
        data.value = false
        data
    }
    val isShowView: LiveData<Boolean> by lazy {
        val data = MutableLiveData<Boolean>()
        data.value = false
        data
    }
    /**
     * clear() is used rather than dispose(), so the same container keeps accepting new
     * subscriptions after each reset.
     */
    internal var mCompositeDisposable = CompositeDisposable()
    private var channelCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()

    /**
     * Sets LiveData values directly, so it must be called on the main thread.
     */
    fun onStartCount() {
        MLog.info(TAG, "resetData")
        // Also cancels a send or three-second hide timer still pending from the previous round.
        mCompositeDisposable.clear() //清空前一个
        (isShowView as MutableLiveData<Boolean>).value = false
        (isGiftSent as MutableLiveData<Boolean>).value = false
        GiftConfigRepository.setGiftComponentShowed(false)
        //先检查送礼是否被限制了
        if (LimitEncourageManager.isLimitShowEncourage()) return
        // Emits 0 after timeout seconds, then 1 eight seconds later; e.g. timeout 5 shows the view
        // at 5 s and checks for a send at 13 s. observeOn keeps LiveData writes on the main
        // thread.
        mCompositeDisposable.add(
                Flowable.intervalRange(0, 2, giftConfigInfo.timeout, //只需要执行两个任务，第一个显示礼物组件，第二个是关闭显示，要是期间没有送礼
                        8, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            when (it) {
                                0L -> {
                                    //第一位的组件已经显示过则不再显示
                                    if (giftConfigInfo.seqNum == 1) {
                                        // For seqNum 1 the view is shown only if the repository
                                        // flag is still unset; other positions always show.
                                        if (!GiftConfigRepository.isGiftComponentShowed()) {
                                            (isShowView as MutableLiveData<Boolean>).value = true
                                            (isGiftSent as MutableLiveData<Boolean>).value = false //重开一轮显示
                                        }
                                    } else {
                                        //非第一位的话直接是显示了
                                        (isShowView as MutableLiveData<Boolean>).value = true
                                        (isGiftSent as MutableLiveData<Boolean>).value = false //重开一轮显示
                                    }

                                }
                                else -> {
                                    // A first successful send within the eight seconds sets
                                    // isGiftSent, so this tick does nothing and the three-second
                                    // timer hides the view instead.
                                    if (isGiftSent.value != true) {
                                        //期间没有送礼，关闭显示
                                        (isShowView as MutableLiveData<Boolean>).value = false
                                        onGiftNotSend()
                                        //记录一次没有送礼
                                        LimitEncourageManager.onGiftNotSend()
                                    }
                                }
                            }
                        }, RxUtils.errorConsumer(TAG))
        )
    }

    fun onSendGift() {
        EncourageGiftHiidoStatic.onEncourageClicked()
        // The limiter counts the click as a send before any result arrives.
        LimitEncourageManager.onGiftSend() //点击发送了则认为送了
        // amount is the running success count; only the first success changes state, so later
        // repeats do not restart the hide timer.
        val onGiftSendSuc: (amount: Int) -> Unit = {
            EncourageGiftHiidoStatic.onEncourageSuc()
            MLog.info(TAG, "onGiftSendSuc:$it")
            if (it == 1) {
                //第一个送出的时候反馈回调
                (isGiftSent as MutableLiveData<Boolean>).value = true
                mCompositeDisposable.add(
                        Observable.timer(3, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    (isShowView as MutableLiveData<Boolean>).value = false//三秒后隐藏
                                }, RxUtils.errorConsumer(TAG))
                )
            }

        }
        MLog.info(TAG, "onClickSendGift,the gift info is:$giftConfigInfo")
        // Captured by the lambda and shared across repeats; with count 3 and all sends succeeding,
        // amounts are 1, 2, 3.
        var sucCount = 0
        // repeat resubscribes count times, one gift per subscription; an error ends the sequence,
        // so later repeats never run.
        mCompositeDisposable.add(
                ICoreManagerBase.getCore(IGiftCore::class.java).sendGiftWithResult(
                        giftConfigInfo.giftId,
                        channelCore.currentTopMicId,
                        1,
                        1
                ).repeat(giftConfigInfo.count.toLong())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    sucCount++
                                    onGiftSendSuc(sucCount)
                                },
                                {
                                    MLog.error(TAG, "onClickSendGift error", it)
                                })
        )

    }

    fun onClear() {
        MLog.info(TAG, "onClear")
        // Shown but never sent counts as ignored, like the timer path.
        if (isShowView.value == true && isGiftSent.value != true) {
            //组件显示出来了但是没有触发送礼那就是用户忽略掉了组件
            LimitEncourageManager.onGiftNotSend()
        }
        // Cancels pending timers and sends but leaves both LiveData values as they are.
        mCompositeDisposable.clear()
    }
}
