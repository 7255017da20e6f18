/*
 * Routes four default-RxBus event types to the matching PkCoreImpl methods: channel join progress,
 * channel leave, chat-emotion dismiss and chat-input broadcast. bindEvent runs once under the
 * invoke flag, sets the target and keeps each subscription's Disposable. projectEventConsume
 * forwards events only while invoke is true.
 */
package com.yy.live.module.pk;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;

public class PkCoreImpl$$EventBinder extends EventProxy<PkCoreImpl> {
	public void projectEventConsume(Object evt) {
		// Events that arrive while invoke is false are dropped without reaching PkCoreImpl.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onJoinChannelProgress_EventArgs){
				((PkCoreImpl)target).onJoinChannelProgress((IChannelLinkClient_onJoinChannelProgress_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((PkCoreImpl)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs){
				((PkCoreImpl)target).onChatEmotionComponentDismiss((IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onShowChatInputBroadcast_EventArgs){
				((PkCoreImpl)target).onShowChatInputBroadcast((IChatEmotionClient_onShowChatInputBroadcast_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(PkCoreImpl host) {
		// Only the first bindEvent call subscribes; any later call leaves the existing
		// subscriptions as they are.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelProgress_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// Unlike the three subscriptions above, this register call passes two arguments and
			// leaves out the final true flag.
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
