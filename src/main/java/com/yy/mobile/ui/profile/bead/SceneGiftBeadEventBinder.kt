/*
 * Connects a SceneGiftBead to the event buses, routing each incoming event to the matching handler
 * method on that bead. bindEvent stores the target once, then subscribes fifteen event types on
 * the default RxBus, plus one hot-gift event type on a plugin bus if that bus exists. Each
 * resulting subscription is added to mSniperDisposableList. Project-bus events are dispatched by
 * type in projectEventConsume, and plugin-bus events in pluginEventConsume. Both dispatch methods
 * act only while invoke is true, so no handler runs before bindEvent has succeeded.
 */
package com.yy.mobile.ui.profile.bead

import com.duowan.mobile.entlive.events.IGiftClient_onHotGiftIconShown_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftIconChangeNotify_EventArgs
import com.yy.mobile.plugin.main.events.IGiftUIListener_onShowSceneGiftIcon_EventArgs
import com.yy.mobile.plugin.main.events.IWebViewClient_openActWindow_EventArgs
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo
import com.yymobile.core.scenepacket.ScenePacketCloseNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketOpenNotifyEventArgs
import com.yymobile.core.scenepacket.ScenePacketQueryNotifyEventArgs

/**
 * The binder serves one SceneGiftBead, held in the inherited target field, and passes each event
 * it receives straight through to that bead.
 */
class `SceneGiftBead$$EventBinder` : EventProxy<SceneGiftBead>() {
    override fun bindEvent(target: SceneGiftBead) {
        // compareAndSet(false, true) lets only a call that finds invoke false go on to register. A
        // second bindEvent while invoke is already true adds nothing, so no type is subscribed
        // twice.
        if (invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription is made, so the target!! calls below do
            // not find it null once events start arriving.
            this.target = target
            // This registration passes three flags, while the next fourteen pass one. Each
            // disposable is kept in mSniperDisposableList alongside the others.
            mSniperDisposableList.add(RxBus.getDefault().register<IGiftUIListener_onGiftIconChangeNotify_EventArgs>(IGiftUIListener_onGiftIconChangeNotify_EventArgs::class.java, false, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IWebViewClient_openActWindow_EventArgs>(IWebViewClient_openActWindow_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<ScenePacketOpenNotifyEventArgs>(ScenePacketOpenNotifyEventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IChannelLinkClient_onJoinChannelSuccess_EventArgs>(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IAuthClient_onLoginSucceed_EventArgs>(IAuthClient_onLoginSucceed_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<ScenePacketQueryNotifyEventArgs>(ScenePacketQueryNotifyEventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<ScenePacketCloseNotifyEventArgs>(ScenePacketCloseNotifyEventArgs::class.java, true).subscribe(mProjectConsumer))
            // MiPacketInfo is a plain data type rather than an EventArgs class, and its type
            // argument is inferred from the class literal. It still goes through the same consumer
            // as the others.
            mSniperDisposableList.add(RxBus.getDefault().register(MiPacketInfo::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IPKClient_onPKStart_EventArgs>(IPKClient_onPKStart_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IPKClient_onPKGoing_EventArgs>(IPKClient_onPKGoing_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IPKClient_onPKStop_EventArgs>(IPKClient_onPKStop_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IGiftUIListener_onShowSceneGiftIcon_EventArgs>(IGiftUIListener_onShowSceneGiftIcon_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IChannelLinkClient_updateCurrentChannelInfo_EventArgs>(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IChatEmotionClient_onChatInputSwitch_EventArgs>(IChatEmotionClient_onChatInputSwitch_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register<IChannelLinkClient_leaveCurrentChannel_EventArgs>(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // The plugin bus is looked up by name and used only if the lookup returns an RxBus. If
            // no such bus exists when bindEvent runs, hot-gift events never reach the bead through
            // this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                // This subscription feeds mPluginConsumer rather than mProjectConsumer, which is
                // why its event type is matched in pluginEventConsume.
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register<IGiftClient_onHotGiftIconShown_EventArgs>(IGiftClient_onHotGiftIconShown_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
            }
        }
    }

    /**
     * The checks here cover the same fifteen types subscribed above, one check per type. Because
     * they are separate ifs rather than else-ifs, an object matching several types would reach
     * every matching handler, in the order written.
     */
    override fun projectEventConsume(event: Any?) {
        // If invoke is false, events are dropped without reaching the bead.
        if (invoke.get()) {
            if (event is IGiftUIListener_onGiftIconChangeNotify_EventArgs) {
                // target!! throws if target is null, but bindEvent sets it before setting up any
                // subscription.
                target!!.performRefreshLayout(event)
            }
            if (event is IWebViewClient_openActWindow_EventArgs) {
                target!!.openActWindow(event)
            }
            // For example, a ScenePacketOpenNotifyEventArgs fails the first two checks, matches
            // this one, and is handed to onScenePacketOpen.
            if (event is ScenePacketOpenNotifyEventArgs) {
                target!!.onScenePacketOpen(event)
            }
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target!!.onJoinChannelSuccess(event)
            }
            if (event is IAuthClient_onLoginSucceed_EventArgs) {
                target!!.onLoginSucceed(event)
            }
            if (event is ScenePacketQueryNotifyEventArgs) {
                target!!.onScenePacketQuery(event)
            }
            if (event is ScenePacketCloseNotifyEventArgs) {
                target!!.onScenePacketClose(event)
            }
            // A MiPacketInfo is dispatched on its own type, the same way as the EventArgs classes.
            if (event is MiPacketInfo) {
                target!!.onMiPacketInfo(event)
            }
            if (event is IPKClient_onPKStart_EventArgs) {
                target!!.onPKStart(event)
            }
            if (event is IPKClient_onPKGoing_EventArgs) {
                target!!.onPkGoing(event)
            }
            if (event is IPKClient_onPKStop_EventArgs) {
                target!!.onPKStop(event)
            }
            if (event is IGiftUIListener_onShowSceneGiftIcon_EventArgs) {
                target!!.onShowSceneGiftIcon(event)
            }
            if (event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                target!!.updateCurrentChannelInfo(event)
            }
            if (event is IChatEmotionClient_onChatInputSwitch_EventArgs) {
                target!!.onChatInputSwitch(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target!!.leaveCurrentChannel(event)
            }
        }
    }

    /**
     * Only the single plugin-bus type is checked here, under the same invoke guard as project
     * events.
     */
    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IGiftClient_onHotGiftIconShown_EventArgs) {
                target!!.onHotGiftIconShown(event)
            }
        }
    }
}
