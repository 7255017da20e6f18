/*
 * Sends EnterMessageShowEvent from the default RxBus to MergeMessageManager.onMergeMessageShow.
 * bindEvent subscribes once while unbound, and nothing is delivered while invoke is false.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.publicchat.model.event.EnterMessageShowEvent;

public class MergeMessageManager$$EventBinder extends EventProxy<MergeMessageManager> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof EnterMessageShowEvent){
				((MergeMessageManager)target).onMergeMessageShow((EnterMessageShowEvent)evt);
			}
		}
	}


	@Override
	public void bindEvent(MergeMessageManager host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(EnterMessageShowEvent.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
