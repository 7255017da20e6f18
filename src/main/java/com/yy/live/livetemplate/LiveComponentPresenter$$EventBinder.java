/*
 * Delivers bus events to a LiveComponentPresenter. bindEvent stores the presenter as the target,
 * then subscribes four event types on the default RxBus and two on the plugin bus named
 * plugin_pluginunionlive. The two consume methods cast each event and call the presenter method
 * for its type. The invoke flag gates both steps: binding sets it from false to true once, and
 * events are handled only while it is true.
 */
package com.yy.live.livetemplate;

import com.duowan.mobile.entlive.events.ILiveComponentClient_onAddComponent_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onRemoveComponent_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onSetComponentVisibility_EventArgs;
import com.duowan.mobile.entlive.events.IMicCardClient_onQueryMicCard_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yymobile.core.gift.SendGiftMicChangeEventArgs;

public class LiveComponentPresenter$$EventBinder extends EventProxy<LiveComponentPresenter> {
	public void projectEventConsume(Object evt) {
		// Each type check is a separate if rather than an else-if, so an event reaches every
		// handler whose type it matches.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((LiveComponentPresenter)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof ILiveComponentClient_onRemoveComponent_EventArgs){
				((LiveComponentPresenter)target).onRemoveComponent((ILiveComponentClient_onRemoveComponent_EventArgs)evt);
			}
			if(evt instanceof ILiveComponentClient_onAddComponent_EventArgs){
				((LiveComponentPresenter)target).onAddComponent((ILiveComponentClient_onAddComponent_EventArgs)evt);
			}
			if(evt instanceof ILiveComponentClient_onSetComponentVisibility_EventArgs){
				((LiveComponentPresenter)target).onSetComponentVisibility((ILiveComponentClient_onSetComponentVisibility_EventArgs)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		// Uses the same invoke guard as projectEventConsume, here for the mic-card query and the
		// send-gift mic change events.
		if (invoke.get()) {
			if(evt instanceof IMicCardClient_onQueryMicCard_EventArgs){
				((LiveComponentPresenter)target).onQueryMicCard((IMicCardClient_onQueryMicCard_EventArgs)evt);
			}
			if(evt instanceof SendGiftMicChangeEventArgs){
				((LiveComponentPresenter)target).showSendGiftChangeDialog((SendGiftMicChangeEventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(LiveComponentPresenter host) {
		// compareAndSet lets only the first call bind. A repeated or racing call sees true and
		// registers nothing, so subscriptions are never doubled.
		if (invoke.compareAndSet(false, true)) {
			// The target is assigned before any subscription exists, so events arriving through
			// these subscriptions find the presenter already set.
			target = host;
			// Each subscription's Disposable is kept in mSniperDisposableList rather than dropped.
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ILiveComponentClient_onRemoveComponent_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ILiveComponentClient_onAddComponent_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ILiveComponentClient_onSetComponentVisibility_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// The plugin bus is looked up by name and used only if it exists and is an RxBus.
			// Otherwise the plugin event types are never subscribed and their handlers are never
			// called.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IMicCardClient_onQueryMicCard_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(SendGiftMicChangeEventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
