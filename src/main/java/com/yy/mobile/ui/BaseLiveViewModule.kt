/*
 * A ViewModel base that subscribes subclass callbacks to channel join and channel slide events on
 * the default RxBus. It cancels all of these subscriptions when the ViewModel is cleared.
 */
package com.yy.mobile.ui

import android.arch.lifecycle.ViewModel
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.ISlipChannelClient_onSlipChannel_EventArgs
import com.yy.mobile.util.RxUtils
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import io.reactivex.disposables.CompositeDisposable

/**
 * 直播间 ViewModel 的基类：频道服务，订阅进频道成功（已在频道中时立即回调一次）和滑动切换频道，ViewModel 清理时一并取消订阅
 */
abstract class BaseLiveViewModule : ViewModel() {
    abstract val TAG: String
    protected val mChannelCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
    private val mEventDisposables = CompositeDisposable()

    fun registerJoinChannelSuc(onJoin: (ChannelInfo) -> Unit) {
        // Only the ChannelInfo of each join event reaches the callback.
        var joins = RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java).map { it.info }
        // If the user is already in the channel at registration time, the current info is emitted
        // first, so onJoin also runs once right away. For example, registering mid-session gives
        // one call now and one for each later join.
        if (mChannelCore.channelState == ChannelState.In_Channel) {
            joins = joins.startWith(mChannelCore.currentChannelInfo)
        }
        // Errors go to an error consumer built with TAG, which every subclass must supply.
        mEventDisposables.add(joins.subscribe({ onJoin(it) }, RxUtils.errorConsumer(TAG)))
    }

    fun registerSlideChannel(onSlide: () -> Unit) {
        mEventDisposables.add(RxBus.getDefault().register(ISlipChannelClient_onSlipChannel_EventArgs::class.java)
                .subscribe({ onSlide() }, RxUtils.errorConsumer(TAG)))
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the container usable.
        mEventDisposables.clear()
        super.onCleared()
    }
}
