/*
 * Links a GiftUIClientController to the pluginunionlive plugin bus only. bindEvent subscribes
 * paid-gift-extend results and minimum-money confirmations. The plugin consumer then forwards each
 * one to the matching controller method while invoke is set.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onMoneyMinConfirm_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;

public class GiftUIClientController$$EventBinder extends EventProxy<GiftUIClientController> {
	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IGiftClient_onSendPaidGiftExtend_EventArgs){
				((GiftUIClientController)target).onSendPaidGiftExtend((IGiftClient_onSendPaidGiftExtend_EventArgs)evt);
			}
			if(evt instanceof IGiftClient_onMoneyMinConfirm_EventArgs){
				((GiftUIClientController)target).onMoneyMinConfirm((IGiftClient_onMoneyMinConfirm_EventArgs)evt);
			}
		}
	}

	@Override
	public void bindEvent(GiftUIClientController host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// If the plugin bus is missing or not an RxBus at bind time, no subscription is made
			// and the controller receives neither event. invoke still stays true, so a later
			// bindEvent does not retry.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				// These registrations pass false as the first flag, unlike the other binders; its
				// effect is defined inside RxBus.
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendPaidGiftExtend_EventArgs.class, false, true)
					.subscribe(mPluginConsumer));
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onMoneyMinConfirm_EventArgs.class, false, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
