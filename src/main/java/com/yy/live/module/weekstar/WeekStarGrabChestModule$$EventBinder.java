/*
 * Forwards grab-chest events from the plugin bus to a WeekStarGrabChestModule. It subscribes once
 * per bind and drops events while invoke is false.
 */
package com.yy.live.module.weekstar;

import com.duowan.mobile.entlive.events.IWeekStarClient_onShowGrabChest_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;

public class WeekStarGrabChestModule$$EventBinder extends EventProxy<WeekStarGrabChestModule> {
	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IWeekStarClient_onShowGrabChest_EventArgs){
				((WeekStarGrabChestModule)target).onShowGrabChest((IWeekStarClient_onShowGrabChest_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(WeekStarGrabChestModule host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// Without an RxBus registered under the plugin name no subscription is made, so the
			// module never receives a grab-chest event.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IWeekStarClient_onShowGrabChest_EventArgs.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
