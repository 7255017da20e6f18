/*
 * Dispatches bus events to a WeekStarController, one handler per event type. bindEvent runs once
 * per bound state: it sets the controller as target, subscribes to gift-button and leave-channel
 * events on the default RxBus, and subscribes to the two week-star events on the plugin bus when
 * that bus exists. Each subscription's disposable is kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.weekstar;

import com.duowan.mobile.entlive.events.IWeekStarClient_onShowSegmentWeekStar_EventArgs;
import com.duowan.mobile.entlive.events.IWeekStarClient_onShowWeekStar_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;

public class WeekStarController$$EventBinder extends EventProxy<WeekStarController> {
	public void projectEventConsume(Object evt) {
		// While invoke is false, events reaching this method are dropped without calling the
		// controller.
		if (invoke.get()) {
			if(evt instanceof IGiftUIListener_onGiftButtonClick_EventArgs){
				((WeekStarController)target).onGiftButtonClick((IGiftUIListener_onGiftButtonClick_EventArgs)evt);
			}
			// Each type has its own if test rather than an else chain.
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((WeekStarController)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IWeekStarClient_onShowWeekStar_EventArgs){
				((WeekStarController)target).onShowWeekStar((IWeekStarClient_onShowWeekStar_EventArgs)evt);
			}
			if(evt instanceof IWeekStarClient_onShowSegmentWeekStar_EventArgs){
				((WeekStarController)target).onShowSegmentWeekStar((IWeekStarClient_onShowSegmentWeekStar_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(WeekStarController host) {
		// compareAndSet lets only the first call that finds invoke false set the target and
		// subscribe; later calls while invoke is true do nothing, so subscriptions are not
		// doubled.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftButtonClick_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// If the plugin bus is missing or is not an RxBus, this subscription is skipped and
			// the controller gets no week-star events from it.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IWeekStarClient_onShowWeekStar_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IWeekStarClient_onShowSegmentWeekStar_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
