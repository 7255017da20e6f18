/*
 * Delivers four bus events to NewPkActivitiesComponent: leaving the current channel, joining a
 * channel, the chat emotion panel closing and the chat input broadcast being shown. bindEvent
 * registers one subscription per event type, and all of them feed the shared consumer.
 * projectEventConsume then dispatches each event by its type to the matching handler. Nothing
 * reaches the component while invoke is false.
 */
package com.yy.mobile.ui.pk;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;

public class NewPkActivitiesComponent$$EventBinder extends EventProxy<NewPkActivitiesComponent> {
	public void projectEventConsume(Object evt) {
		// The type checks are independent rather than else-if, so an object matching several types
		// would reach each of those handlers.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((NewPkActivitiesComponent)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs){
				((NewPkActivitiesComponent)target).onChatEmotionComponentDismiss((IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onShowChatInputBroadcast_EventArgs){
				((NewPkActivitiesComponent)target).onShowChatInputBroadcast((IChatEmotionClient_onShowChatInputBroadcast_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((NewPkActivitiesComponent)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(NewPkActivitiesComponent host) {
		// Only a bindEvent that finds invoke false registers; later calls keep the existing
		// subscriptions and host.
		if (invoke.compareAndSet(false, true)) {
			// target is assigned before any subscription exists, so the consumer never runs with
			// invoke true and no host.
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// Unlike the other three registrations here, the chat input broadcast is registered
			// with two arguments.
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
