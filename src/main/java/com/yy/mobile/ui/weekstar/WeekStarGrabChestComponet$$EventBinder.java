/*
 * Routes week-star chest grab results and detailed user-info replies to the
 * WeekStarGrabChestComponet handlers. It subscribes only once, on the first bindEvent under the
 * invoke flag, and drops events while that flag is false.
 */
package com.yy.mobile.ui.weekstar;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPayClient_onWeekStarGrabChestResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class WeekStarGrabChestComponet$$EventBinder extends EventProxy<WeekStarGrabChestComponet> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IPayClient_onWeekStarGrabChestResult_EventArgs){
				((WeekStarGrabChestComponet)target).onWeekStarGrabChestResult((IPayClient_onWeekStarGrabChestResult_EventArgs)evt);
			}
			if(evt instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
				((WeekStarGrabChestComponet)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(WeekStarGrabChestComponet host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IPayClient_onWeekStarGrabChestResult_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// Registered with the two-argument register overload, unlike the grab-result
			// subscription above, which passes two booleans.
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
