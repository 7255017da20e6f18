/*
 * Routes nine default-bus event types to a BaseSecondVideoInfoComponent: user detail info, batch
 * follow results, subscribe and unsubscribe results, stream list size changes, the video basic
 * stop switch, clear-screen touches, and channel leave and join. bindEvent subscribes all of them
 * to mProjectConsumer once per binding. projectEventConsume then forwards each event by type, but
 * only while invoke is set. No plugin bus is involved.
 */
package com.yy.mobile.ui.programinfo;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onUnSubscribeResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;

public class BaseSecondVideoInfoComponent$$EventBinder extends EventProxy<BaseSecondVideoInfoComponent> {
	public void projectEventConsume(Object evt) {
		// Nothing is forwarded while invoke is false, even if the subscriptions still emit.
		if (invoke.get()) {
			// These are nine separate if checks rather than else-if. An object matching more than
			// one type would reach each matching handler.
			if(evt instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
				((BaseSecondVideoInfoComponent)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)evt);
			}
			if(evt instanceof IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs){
				((BaseSecondVideoInfoComponent)target).onQueryBookAnchorBatchResult((IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs)evt);
			}
			if(evt instanceof ISubscribeClient_onSubscribeResult_EventArgs){
				((BaseSecondVideoInfoComponent)target).onSubscribeResult((ISubscribeClient_onSubscribeResult_EventArgs)evt);
			}
			if(evt instanceof ISubscribeClient_onUnSubscribeResult_EventArgs){
				((BaseSecondVideoInfoComponent)target).onUnSubscribeResult((ISubscribeClient_onUnSubscribeResult_EventArgs)evt);
			}
			// Several handlers are named differently from their events. The stream list size
			// change goes to onVideoStreamSizeChanged, the stop switch goes to
			// onVideoAudioModeSwitch, and the clear-screen touch goes to onSwipeLandScape.
			if(evt instanceof VideoStreamListSizeChangeEvent){
				((BaseSecondVideoInfoComponent)target).onVideoStreamSizeChanged((VideoStreamListSizeChangeEvent)evt);
			}
			if(evt instanceof IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs){
				((BaseSecondVideoInfoComponent)target).onVideoAudioModeSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs)evt);
			}
			if(evt instanceof ITouchClearScreen_EventArgs){
				((BaseSecondVideoInfoComponent)target).onSwipeLandScape((ITouchClearScreen_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((BaseSecondVideoInfoComponent)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((BaseSecondVideoInfoComponent)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(BaseSecondVideoInfoComponent host) {
		// The guard makes repeat calls while bound return early, so no type is subscribed twice
		// and the first host remains the target.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// Some types are registered with one boolean and some with two; the flags go to RxBus
			// exactly as listed. Adding an event needs a register line here and a branch in
			// projectEventConsume, or the event is never delivered.
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResult_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onUnSubscribeResult_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(VideoStreamListSizeChangeEvent.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ITouchClearScreen_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
