/*
 * Routes two gift events from the plugin bus to a FollowGuideModule. bindEvent stores the module
 * and subscribes the shared plugin consumer once. pluginEventConsume then sends each event, by its
 * type, to the matching module method.
 */
package com.yy.live.module.followguide;

import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;

public class FollowGuideModule$$EventBinder extends EventProxy<FollowGuideModule> {
	public void pluginEventConsume(Object evt) {
		// Events that arrive while invoke is false are dropped.
		if (invoke.get()) {
			if(evt instanceof IGiftClient_onSendPaidGift_EventArgs){
				((FollowGuideModule)target).onSendPaidGift((IGiftClient_onSendPaidGift_EventArgs)evt);
			}
			if(evt instanceof IGiftClient_onSendFreeGiftWithError_EventArgs){
				((FollowGuideModule)target).onSendFreeGiftWithError((IGiftClient_onSendFreeGiftWithError_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(FollowGuideModule host) {
		// compareAndSet makes repeated bindEvent calls do nothing until invoke is reset, so
		// subscriptions are never duplicated.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// If no RxBus is registered under this plugin name, nothing is subscribed and the
			// module never receives this gift event.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendPaidGift_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendFreeGiftWithError_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
