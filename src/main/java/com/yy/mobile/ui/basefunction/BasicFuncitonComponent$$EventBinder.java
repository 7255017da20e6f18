/*
 * Connects a BasicFuncitonComponent to the default RxBus. After bindEvent, channel-info updates go
 * to updateCurrentChannelInfo and clear-screen touch events go to onSwipeLandScape. Both
 * subscriptions feed the same project consumer, which dispatches by separate instanceof checks.
 */
package com.yy.mobile.ui.basefunction;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;

public class BasicFuncitonComponent$$EventBinder extends EventProxy<BasicFuncitonComponent> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs){
				((BasicFuncitonComponent)target).updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs)evt);
			}
			if(evt instanceof ITouchClearScreen_EventArgs){
				((BasicFuncitonComponent)target).onSwipeLandScape((ITouchClearScreen_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(BasicFuncitonComponent host) {
		// Only the first bind stores a host and subscribes; later calls change nothing.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ITouchClearScreen_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
