/*
 * Forwards detailed user info results from the default RxBus to onRequestDetailUserInfo of
 * LeaveChannelTipComponent. The single subscription is made in the first bindEvent and kept in the
 * disposable list alongside the others.
 */
package com.yy.mobile.ui.leavechannel;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class LeaveChannelTipComponent$$EventBinder extends EventProxy<LeaveChannelTipComponent> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
				((LeaveChannelTipComponent)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(LeaveChannelTipComponent host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
