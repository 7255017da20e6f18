/*
 * Delivers four bus events to NewPkActivitiesGiftComponent: leaving the current channel, joining a
 * channel, the chat emotion panel closing and the chat input broadcast appearing. bindEvent
 * subscribes the shared consumer to each type once, when invoke moves from false to true.
 * projectEventConsume checks each event's type in turn and calls the matching handler.
 */
package com.yy.mobile.ui.pk.giftmodule;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;

public class NewPkActivitiesGiftComponent$$EventBinder extends EventProxy<NewPkActivitiesGiftComponent> {
	public void projectEventConsume(Object evt) {
		// Events that arrive while invoke is false are dropped, not queued.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((NewPkActivitiesGiftComponent)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((NewPkActivitiesGiftComponent)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs){
				((NewPkActivitiesGiftComponent)target).onChatEmotionComponentDismiss((IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onShowChatInputBroadcast_EventArgs){
				((NewPkActivitiesGiftComponent)target).onShowChatInputBroadcast((IChatEmotionClient_onShowChatInputBroadcast_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(NewPkActivitiesGiftComponent host) {
		// compareAndSet keeps a second bindEvent from registering duplicate subscriptions or
		// replacing the host.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// As in NewPkActivitiesComponent's binder, the chat input broadcast is registered with
			// two arguments while the other events take three.
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
