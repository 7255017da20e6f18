/*
 * Routes profile-request results from the event bus to
 * SmallVideoLiveStatusPresenter.onRequestProfile. bindEvent subscribes the shared consumer, and
 * projectEventConsume forwards an event only while invoke is true.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.livestatus;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;

public class SmallVideoLiveStatusPresenter$$EventBinder extends EventProxy<SmallVideoLiveStatusPresenter> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IProfileClient_onRequestProfile_EventArgs){
				((SmallVideoLiveStatusPresenter)target).onRequestProfile((IProfileClient_onRequestProfile_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(SmallVideoLiveStatusPresenter host) {
		// compareAndSet makes a repeated bindEvent register no second subscription and keep the
		// first host.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
