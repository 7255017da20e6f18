/*
 * Connects a LiveViewingRoomProxy to eight event types on the default RxBus, and to
 * LiveActivityFinshEventArgs on the bus that EventApi gives for plugin_pluginunionlive. bindEvent
 * sets target and subscribes the default-bus types to mProjectConsumer and the plugin type to
 * mPluginConsumer, keeping every Disposable in mSniperDisposableList. projectEventConsume handles
 * the eight default-bus types and pluginEventConsume the plugin one; each forwards only while
 * invoke, which bindEvent sets, is true.
 */
package com.yy.mobile.ui.ylink;

import com.duowan.mobile.entlive.events.LiveActivityFinshEventArgs;
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCommonAuthUnicast_EventArgs;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yymobile.core.basechannel.event.ChannelMicKickEvent;
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs;

public class LiveViewingRoomProxy$$EventBinder extends EventProxy<LiveViewingRoomProxy> {
	/**
	 * Every event is tested against all eight types with separate ifs, so an object matching
	 * several types would reach each of their handlers.
	 */
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs){
				((LiveViewingRoomProxy)target).onChannelRolesChangeFeedback((IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onCommonAuthUnicast_EventArgs){
				((LiveViewingRoomProxy)target).onCommonAuthUnicast((IChannelLinkClient_onCommonAuthUnicast_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onChannelRolesChange_EventArgs){
				((LiveViewingRoomProxy)target).onChannelRolesChange((IChannelLinkClient_onChannelRolesChange_EventArgs)evt);
			}
			if(evt instanceof ReceiveLiveRedPacketEventArgs){
				((LiveViewingRoomProxy)target).onReceiveLiveRedPacket((ReceiveLiveRedPacketEventArgs)evt);
			}
			if(evt instanceof IAuthClient_onLoginFail_EventArgs){
				((LiveViewingRoomProxy)target).onLoginFail((IAuthClient_onLoginFail_EventArgs)evt);
			}
			if(evt instanceof IConnectivityClient_onConnectivityChange_EventArgs){
				((LiveViewingRoomProxy)target).onConnectivityChange((IConnectivityClient_onConnectivityChange_EventArgs)evt);
			}
			if(evt instanceof ChannelMicKickEvent){
				((LiveViewingRoomProxy)target).channelMicStateMicKickLeave((ChannelMicKickEvent)evt);
			}
			if(evt instanceof ShowBindPhoneDialogEventArgs){
				((LiveViewingRoomProxy)target).recShowBindPhoneDialog((ShowBindPhoneDialogEventArgs)evt);
			}
		}
	}

	/**
	 * Takes only the plugin-bus type. A LiveActivityFinshEventArgs posted on the default RxBus is
	 * not subscribed to by this binder.
	 */
	public void pluginEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof LiveActivityFinshEventArgs){
				((LiveViewingRoomProxy)target).liveActivityFinshEventArgs((LiveActivityFinshEventArgs)evt);
			}
		}
	}


	/**
	 * Binds on the first call only, the one that finds invoke false. Later calls do nothing,
	 * whatever host they pass.
	 */
	@Override
	public void bindEvent(LiveViewingRoomProxy host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// Roles feedback, auth unicast, roles change and mic kick pass a third true argument
			// to register. Red packet, login fail, connectivity and bind-phone pass two arguments.
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCommonAuthUnicast_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelRolesChange_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ReceiveLiveRedPacketEventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginFail_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ChannelMicKickEvent.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(ShowBindPhoneDialogEventArgs.class, true)
							.subscribe(mProjectConsumer));
			// The plugin bus is looked up only during that first call. If it is null or not an
			// RxBus at that moment, the finish event is never subscribed, and because later calls
			// do nothing, a bus that appears afterwards is not picked up either.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(LiveActivityFinshEventArgs.class, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
