/*
 * Wires TreasureChestModule to seven event types. Login, channel join, subscribe result and chat
 * input switch come from the default RxBus. Paid gift, free gift error and flower send result come
 * from the bus named plugin_pluginunionlive. Each bus feeds its own consumer, and each consume
 * method tests every type in turn and calls the matching handler only while invoke is set.
 */
package com.yy.mobile.ui.treasurechest;

import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerSendResult_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;

public class TreasureChestModule$$EventBinder extends EventProxy<TreasureChestModule> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			// The checks are independent ifs, so an event matching several types reaches each of
			// their handlers.
			if(evt instanceof IAuthClient_onLoginSucceed_EventArgs){
				((TreasureChestModule)target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((TreasureChestModule)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof ISubscribeClient_onSubscribeResult_EventArgs){
				((TreasureChestModule)target).onSubscribeResult((ISubscribeClient_onSubscribeResult_EventArgs)evt);
			}
			if(evt instanceof IChatEmotionClient_onChatInputSwitch_EventArgs){
				((TreasureChestModule)target).onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		// Gift and flower results reach the module only when the plugin bus was present and was an
		// RxBus at bind time.
		if (invoke.get()) {
			if(evt instanceof IGiftClient_onSendPaidGift_EventArgs){
				((TreasureChestModule)target).onSendPaidGift((IGiftClient_onSendPaidGift_EventArgs)evt);
			}
			if(evt instanceof IGiftClient_onSendFreeGiftWithError_EventArgs){
				((TreasureChestModule)target).onSendFreeGiftWithError((IGiftClient_onSendFreeGiftWithError_EventArgs)evt);
			}
			if(evt instanceof IFlowerClient_onFlowerSendResult_EventArgs){
				((TreasureChestModule)target).onFlowerSendResult((IFlowerClient_onFlowerSendResult_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(TreasureChestModule host) {
		// The first bind sets target and registers every subscription, and further calls while
		// bound do nothing.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// Chat input switch is registered with one flag argument, unlike the other three
			// default-bus events.
			mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			// Each plugin subscription repeats the name lookup and the instanceof check. A missing
			// or non-RxBus plugin bus skips that subscription without an error, while default-bus
			// events still arrive.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendPaidGift_EventArgs.class, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendFreeGiftWithError_EventArgs.class, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IFlowerClient_onFlowerSendResult_EventArgs.class, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
