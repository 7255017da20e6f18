/*
 * Delivers the forced orientation switch and the channel join and leave events from the default
 * RxBus to a RotationBead. It binds once through invoke and dispatches only while invoke is set.
 */
package com.yy.mobile.ui.profile.bead;

import com.duowan.mobile.entlive.events.ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public class RotationBead$$EventBinder extends EventProxy<RotationBead> {
	public void projectEventConsume(Object evt) {
		// Each event type maps to one handler on the bead, checked by independent ifs.
		if (invoke.get()) {
			if(evt instanceof ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs){
				((RotationBead)target).onForceSwitchScreenOrientation((ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((RotationBead)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((RotationBead)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
		}
	}

	@Override
	public void bindEvent(RotationBead host) {
		// A second bindEvent while bound returns without subscribing again, so the first host
		// stays the target.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// All three types pass false here, where the other binders shown pass true; the flag
			// goes to RxBus as given.
			mSniperDisposableList.add(RxBus.getDefault().register(ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs.class, false)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, false)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, false)
							.subscribe(mProjectConsumer));
		}
	}
}
