/*
 * Forwards three default-bus events to a FollowGuideComponent: detailed user info results,
 * subscribe results and leaving the current channel. bindEvent records the host once and adds one
 * subscription per event type to the disposable list. All three share the project consumer, which
 * casts by type and calls the host's matching handler only while the invoke flag is set.
 */
package com.yy.mobile.ui.basefunction.followguide;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class FollowGuideComponent$$EventBinder extends EventProxy<FollowGuideComponent> {
	public void projectEventConsume(Object evt) {
		// The flag stays false until bindEvent succeeds, so deliveries before that are ignored.
		if (invoke.get()) {
			if(evt instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
				((FollowGuideComponent)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)evt);
			}
			if(evt instanceof ISubscribeClient_onSubscribeResult_EventArgs){
				((FollowGuideComponent)target).onSubscribeResult((ISubscribeClient_onSubscribeResult_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((FollowGuideComponent)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(FollowGuideComponent host) {
		// A repeated bindEvent keeps the first host and its subscriptions in place.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
