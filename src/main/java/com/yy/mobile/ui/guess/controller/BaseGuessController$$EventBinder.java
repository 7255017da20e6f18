/*
 * Feeds a BaseGuessController three default-bus events: joining a channel, leaving it and H5 push
 * responses. bindEvent runs once because of compareAndSet; it stores the host and adds one
 * subscription per type to the disposable list. The shared consumer then calls
 * onJoinChannelSuccess, onLeaveChannel or onH5Push by instanceof, and drops everything while
 * invoke is false.
 */
package com.yy.mobile.ui.guess.controller;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yymobile.core.h5push.H5PushRsp;

public class BaseGuessController$$EventBinder extends EventProxy<BaseGuessController> {
	public void projectEventConsume(Object evt) {
		// The checks are separate ifs, not else-ifs, so an object matching several types would
		// reach each matching handler.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((BaseGuessController)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((BaseGuessController)target).onLeaveChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof H5PushRsp){
				((BaseGuessController)target).onH5Push((H5PushRsp)evt);
			}
		}
	}

	@Override
	public void bindEvent(BaseGuessController host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(H5PushRsp.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
