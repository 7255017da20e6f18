/*
 * Tracks the new-user gift state for the current channel. A successful join to a different top/sub
 * channel fetches gift configs and builds one EncourageGift per config. Each gift's LiveData feeds
 * three view-level MediatorLiveData values. Every mediator callback recomputes from the shared
 * mEncourageGift list, where the first showing gift in seqNum order wins. A channel slide cancels
 * pending fetches, and onCleared tears everything down.
 */
package com.yy.mobile.ui.profile.encouragegift

import android.arch.lifecycle.MediatorLiveData

import com.yy.mobile.ui.BaseLiveViewModule
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.channel.ChannelInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 新人礼包的ViewModule
 */
class EncourageGiftViewModule : BaseLiveViewModule() {
    override val TAG = "EncourageGiftViewModule"
    private var mCompositeDisposable = CompositeDisposable()
    private var mEncourageGift = mutableListOf<EncourageGift>()
    private var mCurChannel: ChannelInfo? = null
    val isShowView: MediatorLiveData<Boolean> by lazy { MediatorLiveData<Boolean>().apply { value = false } }
    val giftConfigInfo: MediatorLiveData<GiftConfigRepository.EncourageGiftInfo> by lazy {
        MediatorLiveData<GiftConfigRepository.EncourageGiftInfo>().apply { value = null }
    }
    val isGiftSent: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply { value = false }
    }

    init {
        registerJoinChannelSuc {
            MLog.info(TAG, "onJoinChannelSuccess:$it")
            MLog.debug(TAG, "curChannel:$mCurChannel")
            // Compares top and sub ids with the stored channel, so a repeat join callback for the
            // same room causes no refetch; with mCurChannel still null, any join counts as
            // changed.
            val isChangedRoom = it.topSid != mCurChannel?.topSid || it.subSid != mCurChannel?.subSid
            MLog.info(TAG, "isChangedRoom:$isChangedRoom")
            if (isChangedRoom) {
                mCurChannel = ChannelInfo().also { channelInfo ->
                    channelInfo.topSid = it.topSid
                    channelInfo.subSid = it.subSid
                }
                startCount()
            }
        }
        registerSlideChannel {
            // Drops pending config fetches, but mCurChannel is kept.
            mCompositeDisposable.clear()
        }
    }

    private fun startCount() {
        mCompositeDisposable.add(GiftConfigRepository.getGiftConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            initEncourageGifts(it)
                        }, RxUtils.errorConsumer(TAG)
                ))
    }

    private fun initEncourageGifts(giftInfos: List<GiftConfigRepository.EncourageGiftInfo>?) {
        // Old gifts are cleared before the list is rebuilt from the new configs.
        mEncourageGift.forEach {
            it.onClear()
        }
        mEncourageGift.clear()
        giftInfos?.forEach {
            // When EncourageGift invokes this lambda, every gift in the list is cleared and the
            // list emptied.
            EncourageGift(it) {
                mEncourageGift.forEach { gift ->
                    gift.onClear() //清理所有礼物
                }
                mEncourageGift.clear()
            }.also { encourageGift ->
                isShowView.addSource(encourageGift.isShowView) {
                    // True while at least one gift is showing.
                    isShowView.value = mEncourageGift.any { gift -> gift.isShowView.value == true }
                }
                giftConfigInfo.addSource(encourageGift.isShowView) {
                    // Config of the first showing gift, or null when none shows.
                    giftConfigInfo.value = (mEncourageGift.firstOrNull { gift -> gift.isShowView.value == true }?.giftConfigInfo)
                }
                isGiftSent.addSource(encourageGift.isGiftSent) {
                    // Falls back to false when no gift is showing.
                    isGiftSent.value = (mEncourageGift.firstOrNull { gift -> gift.isShowView.value == true }?.isGiftSent?.value ?: false)
                }
            }.run {
                mEncourageGift.add(this)
            }
        }
        // Ascending seqNum, e.g. seqNum 3 and 1 order as 1, 3, so firstOrNull lookups prefer the
        // lowest seqNum.
        mEncourageGift.sortWith(Comparator { o1, o2 -> o1.giftConfigInfo.seqNum - o2.giftConfigInfo.seqNum })
        mEncourageGift.forEach {
            // Started only after sorting and wiring, so the first emissions see the full list.
            it.onStartCount()
        }
    }

    fun onClickSendGift() {
        // Does nothing when no gift is showing.
        mEncourageGift.firstOrNull { it.isShowView.value == true }?.onSendGift()
    }

    override fun onCleared() {
        MLog.info(TAG, "onClear")
        mCompositeDisposable.clear()
        mEncourageGift.forEach {
            it.onClear()
        }
        mEncourageGift.clear()
        super.onCleared()
    }
}
