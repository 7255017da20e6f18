/*
 * Forwards six event types to a CustomFunctionComponent. The first bindEvent while unbound hooks
 * five types on the default RxBus into mProjectConsumer and the video play delay type on the Live
 * plugin bus into mPluginConsumer. projectEventConsume and pluginEventConsume split events by
 * those same two type sets. Both do nothing unless invoke is set.
 */
package com.yy.mobile.ui.profile;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onAnchorStopLiveBroad_EventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.MetaDataChangeEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoPlayDelayInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewLossNotifyInfoEventArgs;

public class CustomFunctionComponent$$EventBinder extends EventProxy<CustomFunctionComponent> {
	public void projectEventConsume(Object evt) {
		// Nothing is forwarded while invoke is false, even if the subscriptions still emit.
		if (invoke.get()) {
			// Handler names follow the host, not the event; for example, a MetaDataChangeEventArgs
			// goes to onAnchorStopPreview.
			if(evt instanceof MetaDataChangeEventArgs){
				((CustomFunctionComponent)target).onAnchorStopPreview((MetaDataChangeEventArgs)evt);
			}
			if(evt instanceof IMobileLiveClient_onAnchorStopLiveBroad_EventArgs){
				((CustomFunctionComponent)target).recAnchorStopLiveBroadEvent((IMobileLiveClient_onAnchorStopLiveBroad_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((CustomFunctionComponent)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((CustomFunctionComponent)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof VideoViewLossNotifyInfoEventArgs){
				((CustomFunctionComponent)target).onVideoViewerLossNotifyInfo((VideoViewLossNotifyInfoEventArgs)evt);
			}
		}
	}

	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof VideoPlayDelayInfoEventArgs){
				((CustomFunctionComponent)target).onVideoPlayDelayInfo((VideoPlayDelayInfoEventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(CustomFunctionComponent host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// The boolean arguments after the class differ per event type and are passed to RxBus
			// exactly as listed. A new type needs both a register line here and a branch in the
			// matching consume method, or it is never delivered.
			mSniperDisposableList.add(RxBus.getDefault().register(MetaDataChangeEventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onAnchorStopLiveBroad_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(VideoViewLossNotifyInfoEventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			// VideoPlayDelayInfoEventArgs is subscribed only if the Live plugin bus exists and is
			// an RxBus; otherwise onVideoPlayDelayInfo never fires.
			if(EventApi.getPluginBus("Live") != null && EventApi.getPluginBus("Live") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("Live")).register(VideoPlayDelayInfoEventArgs.class, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
