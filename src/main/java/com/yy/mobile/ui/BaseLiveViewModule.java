package com.yy.mobile.ui;

import android.arch.lifecycle.ViewModel;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.util.RxUtils;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 直播间 ViewModel 的基类：频道服务，进频道成功的监听（已在频道中时立即回调一次），清除时解除监听
 */
public class BaseLiveViewModule extends ViewModel {
    protected final IChannelLinkCore mChannelCore = ICoreManagerBase.getChannelLinkCore();
    private final CompositeDisposable mRegistered = new CompositeDisposable();

    public String getTAG() {
        return "BaseLiveViewModule";
    }

    protected void registerJoinChannelSuc(Consumer<ChannelInfo> onJoin) {
        Observable<ChannelInfo> joins = RxBus.getDefault()
                .register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class).map(args -> args.getInfo());
        if (mChannelCore.getChannelState() == ChannelState.In_Channel) {
            joins = joins.startWith(mChannelCore.getCurrentChannelInfo());
        }
        mRegistered.add(joins.subscribe(onJoin, RxUtils.errorConsumer(getTAG())));
    }

    @Override
    protected void onCleared() {
        mRegistered.clear();
    }
}
