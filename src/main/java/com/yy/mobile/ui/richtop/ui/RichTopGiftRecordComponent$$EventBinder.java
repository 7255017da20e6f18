/*
 * Connects RichTopGiftRecordComponent to two buses. Profile and noble commission events come from
 * the default RxBus through projectEventConsume. Rich-top gift and error events come from the bus
 * named plugin_pluginunionlive through pluginEventConsume. Each bus has its own consumer, and both
 * consume methods stop delivering once invoke is false.
 */
package com.yy.mobile.ui.richtop.ui;

import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopLiveGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onSaleNobelCommissionResp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onSaleNobelCommissionWarn_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;

public class RichTopGiftRecordComponent$$EventBinder extends EventProxy<RichTopGiftRecordComponent> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			// Each type check stands alone rather than using else-if, so every matching handler is
			// called.
			if(evt instanceof IProfileClient_onRequestProfile_EventArgs){
				((RichTopGiftRecordComponent)target).onRequestProfile((IProfileClient_onRequestProfile_EventArgs)evt);
			}
			if(evt instanceof IEntIdentityClient_onSaleNobelCommissionWarn_EventArgs){
				((RichTopGiftRecordComponent)target).onSaleNobelCommissionWarn((IEntIdentityClient_onSaleNobelCommissionWarn_EventArgs)evt);
			}
			if(evt instanceof IEntIdentityClient_onSaleNobelCommissionResp_EventArgs){
				((RichTopGiftRecordComponent)target).onSaleNobelCommissionResp((IEntIdentityClient_onSaleNobelCommissionResp_EventArgs)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			// Gift-record results and query errors reach the component only if their subscriptions
			// were made at bind time.
			if(evt instanceof IRichTopClient_onQueryRichTopLiveGift_EventArgs){
				((RichTopGiftRecordComponent)target).onQueryRichTopLiveGift((IRichTopClient_onQueryRichTopLiveGift_EventArgs)evt);
			}
			if(evt instanceof IRichTopClient_onQueryRichTopError_EventArgs){
				((RichTopGiftRecordComponent)target).onQueryRichTopError((IRichTopClient_onQueryRichTopError_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(RichTopGiftRecordComponent host) {
		// Registration runs once per bound period, and target is assigned before any subscription
		// is made so dispatch can find the host.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onSaleNobelCommissionWarn_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onSaleNobelCommissionResp_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// The plugin bus is looked up by name for every check. If it is absent or not an
			// RxBus, the gift and error subscriptions are skipped and only the three default-bus
			// events reach the component.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IRichTopClient_onQueryRichTopLiveGift_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IRichTopClient_onQueryRichTopError_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
