/*
 * Connects a RichTopModule to two buses. Join-channel success from the default RxBus goes through
 * the project consumer. Show-gift from the plugin bus goes through the plugin consumer. Each
 * consumer calls the module method that matches the event's type.
 */
package com.yy.live.module.richtop;

import com.duowan.mobile.entlive.events.IRichTopClient_showGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public class RichTopModule$$EventBinder extends EventProxy<RichTopModule> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((RichTopModule)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IRichTopClient_showGift_EventArgs){
				((RichTopModule)target).showGift((IRichTopClient_showGift_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(RichTopModule host) {
		// Subscribing happens only when invoke goes from false to true, so repeated binds add no
		// duplicate subscriptions.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// The default bus is subscribed unconditionally. The plugin bus below is subscribed
			// only if an RxBus is registered under that name.
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IRichTopClient_showGift_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
