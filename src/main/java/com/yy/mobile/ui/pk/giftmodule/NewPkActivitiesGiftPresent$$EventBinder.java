/*
 * Routes bus events to a NewPkActivitiesGiftPresent host. bindEvent subscribes the person-choice
 * change on the default RxBus and the paid and free gift events on the plugin_pluginunionlive
 * plugin bus. projectEventConsume handles the one default-bus type, and pluginEventConsume handles
 * the two plugin-bus types. Both forward only while invoke is set.
 */
package com.yy.mobile.ui.pk.giftmodule;

import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.live.module.giftmodule.event.NewPkCurrentPersonChooseChangeEvent;
import com.yy.mobile.RxBus;

public class NewPkActivitiesGiftPresent$$EventBinder extends EventProxy<NewPkActivitiesGiftPresent> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof NewPkCurrentPersonChooseChangeEvent){
				((NewPkActivitiesGiftPresent)target).onNewPkCurrentPersonChooseChangeEvent((NewPkCurrentPersonChooseChangeEvent)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			// The two checks are separate ifs rather than else-if, so an object of both listed
			// types would reach both handlers.
			if(evt instanceof IGiftClient_onSendPaidGiftExtend_EventArgs){
				((NewPkActivitiesGiftPresent)target).onSendPaidGiftExtendEventArgs((IGiftClient_onSendPaidGiftExtend_EventArgs)evt);
			}
			if(evt instanceof IGiftClient_onSendFreeGift_EventArgs){
				((NewPkActivitiesGiftPresent)target).onSendFreeGiftEventArgs((IGiftClient_onSendFreeGift_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(NewPkActivitiesGiftPresent host) {
		// compareAndSet turns a second bindEvent into a no-op while the binder is bound, so no
		// subscription is added twice and the first host stays the target.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(NewPkCurrentPersonChooseChangeEvent.class, true)
							.subscribe(mProjectConsumer));
			// If the plugin bus is absent or is not an RxBus, the gift subscriptions are skipped
			// without any error, and the gift handlers never run.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendPaidGiftExtend_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendFreeGift_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
