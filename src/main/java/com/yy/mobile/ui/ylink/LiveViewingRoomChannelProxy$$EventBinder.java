/*
 * Connects a LiveViewingRoomChannelProxy to fourteen event types on the default RxBus. bindEvent
 * sets target and subscribes every type to the shared mProjectConsumer, keeping each Disposable in
 * mSniperDisposableList; projectEventConsume passes each event of those types to one handler
 * method of the proxy. Both sides share the invoke flag from EventProxy: bindEvent sets it, and
 * projectEventConsume forwards nothing while it is false.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelTypeChange_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKickNotify_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.yyapi.event.ChangEntTemplate;

public class LiveViewingRoomChannelProxy$$EventBinder extends EventProxy<LiveViewingRoomChannelProxy> {
	/**
	 * Uses separate if statements rather than else-if, so every event is tested against all
	 * fourteen types. An object that is an instance of several types would reach each matching
	 * handler in this order, and an object of none is ignored.
	 */
	public void projectEventConsume(Object evt) {
		// Events that arrive while invoke is false are dropped; bindEvent is what sets it.
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onCurrentChannelTypeChange_EventArgs){
				((LiveViewingRoomChannelProxy)target).onCurrentChannelTypeChange((IChannelLinkClient_onCurrentChannelTypeChange_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onChannelTuoRenChanged_EventArgs){
				((LiveViewingRoomChannelProxy)target).onChannelTuoRenChanged((IChannelLinkClient_onChannelTuoRenChanged_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((LiveViewingRoomChannelProxy)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs){
				((LiveViewingRoomChannelProxy)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs){
				((LiveViewingRoomChannelProxy)target).onOtherUserCurrentChannelKickoff((IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs)evt);
			}
			// This is the only IUserClient type here. Nothing is filtered, so every such event on
			// the bus reaches the channel proxy.
			if(evt instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
				((LiveViewingRoomChannelProxy)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs){
				((LiveViewingRoomChannelProxy)target).onUpdateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs){
				((LiveViewingRoomChannelProxy)target).onRequestJoinChannelTimeout((IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onRequestJoinChannelError_EventArgs){
				((LiveViewingRoomChannelProxy)target).onRequestJoinChannelError((IChannelLinkClient_onRequestJoinChannelError_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onCurrentMultiKickNotify_EventArgs){
				((LiveViewingRoomChannelProxy)target).onCurrentMultiKickNotify((IChannelLinkClient_onCurrentMultiKickNotify_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onCurrentMultiKick_EventArgs){
				((LiveViewingRoomChannelProxy)target).onCurrentMultiKick((IChannelLinkClient_onCurrentMultiKick_EventArgs)evt);
			}
			// This kickoff type comes from com.duowan.mobile.entlive.events, unlike the other
			// channel-link types here, which come from com.yy.mobile.plugin.main.events. A
			// same-named class from the other package would not match.
			if(evt instanceof IChannelLinkClient_onCurrentChannelKickoff_EventArgs){
				((LiveViewingRoomChannelProxy)target).onCurrentChannelKickoff((IChannelLinkClient_onCurrentChannelKickoff_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs){
				((LiveViewingRoomChannelProxy)target).onRequestJoinChannelNoChannel((IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs)evt);
			}
			// The template event goes to onChangeEntTemplateArgs, a handler whose name does not
			// follow the type's name.
			if(evt instanceof ChangEntTemplate){
				((LiveViewingRoomChannelProxy)target).onChangeEntTemplateArgs((ChangEntTemplate)evt);
			}
		}
	}


	/**
	 * Registrations follow the order of the checks in projectEventConsume. An event type needs
	 * both a registration here and a check there; without the registration it is never received,
	 * and without the check it is never handled.
	 */
	@Override
	public void bindEvent(LiveViewingRoomChannelProxy host) {
		// compareAndSet lets only a call that finds invoke false through. A repeat call, even with
		// another host, neither subscribes again nor replaces target.
		if (invoke.compareAndSet(false, true)) {
			// target is assigned before the first subscription, so an event delivered while
			// subscribing already finds its host.
			target = host;
			// Every subscription feeds the same mProjectConsumer, and its Disposable is kept in
			// mSniperDisposableList.
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelTypeChange_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			// Ten types pass a third true argument to register: every channel-link type from join
			// success on. Type change, tuo-ren, user info and ChangEntTemplate pass two arguments.
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelError_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentMultiKickNotify_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentMultiKick_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelKickoff_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ChangEntTemplate.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
