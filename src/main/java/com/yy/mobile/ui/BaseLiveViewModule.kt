package com.yy.mobile.ui

import android.arch.lifecycle.ViewModel
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.ISlipChannelClient_onSlipChannel_EventArgs
import com.yy.mobile.util.RxUtils
import com.yymobile.core.channel.ChannelInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * 直播间 ViewModel 的基类：订阅进频道成功和滑动切换频道，ViewModel 清理时一并取消订阅
 */
open class BaseLiveViewModule : ViewModel() {
    open val TAG = "BaseLiveViewModule"
    private val mEventDisposables = CompositeDisposable()

    fun registerJoinChannelSuc(onJoin: (ChannelInfo) -> Unit) {
        mEventDisposables.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
                .subscribe({ onJoin(it.info) }, RxUtils.errorConsumer(TAG)))
    }

    fun registerSlideChannel(onSlide: () -> Unit) {
        mEventDisposables.add(RxBus.getDefault().register(ISlipChannelClient_onSlipChannel_EventArgs::class.java)
                .subscribe({ onSlide() }, RxUtils.errorConsumer(TAG)))
    }

    override fun onCleared() {
        mEventDisposables.clear()
        super.onCleared()
    }
}
