/*
 * Routes channel join-success and leave-current-channel events from the default RxBus to the bound
 * PublicChatBaseModel while the binder is active.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public class PublicChatBaseModel$$EventBinder extends EventProxy<PublicChatBaseModel> {
	public void projectEventConsume(Object evt) {
		// Events that arrive after invoke is cleared are dropped and never reach the model.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((PublicChatBaseModel)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((PublicChatBaseModel)target).onLeaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(PublicChatBaseModel host) {
		// compareAndSet makes registration happen once, so a second bindEvent while bound neither
		// registers again nor changes target.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// Both subscriptions feed the same consumer, which sorts events by type in
			// projectEventConsume.
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
