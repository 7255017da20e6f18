/*
 * Passes PluginActiveEvent from the default RxBus to the room's onPluginActived, and forwards only
 * while invoke is true.
 */
package com.yy.mobile.ui.ylink;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.manager.event.PluginActiveEvent;

public class AudienceBaseViewingRoom$$EventBinder extends EventProxy<AudienceBaseViewingRoom> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof PluginActiveEvent){
				((AudienceBaseViewingRoom)target).onPluginActived((PluginActiveEvent)evt);
			}
		}
	}


	@Override
	public void bindEvent(AudienceBaseViewingRoom host) {
		// Only a call that finds invoke false binds; a repeat call subscribes nothing and keeps
		// the first host.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(PluginActiveEvent.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
