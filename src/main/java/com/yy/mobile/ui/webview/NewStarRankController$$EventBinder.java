/*
 * Routes three channel bus events to the matching NewStarRankController handlers: join success,
 * mic-queue update and leaving the current channel. bindEvent subscribes only once, guarded by
 * compareAndSet on invoke, and projectEventConsume drops every event while invoke is false. The
 * subscriptions are collected in the inherited disposable list.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs;

public class NewStarRankController$$EventBinder extends EventProxy<NewStarRankController> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			// The checks are independent ifs, so an event matching several types would reach each
			// matching handler.
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((NewStarRankController)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs){
				((NewStarRankController)target).updateCurrentChannelMicQueue((IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((NewStarRankController)target).onLeaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(NewStarRankController host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
