/*
 * Connects an ELModulesManager to the plugin_pluginunionlive bus for five module events. bindEvent
 * subscribes mPluginConsumer to each event type. pluginEventConsume then sends each arriving event
 * to the manager handler that matches its type, but only while invoke is set.
 */
package com.yy.live.basic.module.management;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.live.basic.module.event.ModuleGoneEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.mobile.RxBus;

public class ELModulesManager$$EventBinder extends EventProxy<ELModulesManager> {
	public void pluginEventConsume(Object evt) {
		// Events that arrive while invoke is false are ignored.
		if (invoke.get()) {
			// The checks are separate ifs, not else-ifs, so an event that is an instance of
			// several of these types reaches every matching handler.
			if(evt instanceof AddModuleEvent){
				((ELModulesManager)target).onAddModuleEvent((AddModuleEvent)evt);
			}
			if(evt instanceof RemoveModuleEvent){
				((ELModulesManager)target).onRemoveModuleEvent((RemoveModuleEvent)evt);
			}
			if(evt instanceof ModuleGoneEvent){
				((ELModulesManager)target).onModuleGoneEvent((ModuleGoneEvent)evt);
			}
			if(evt instanceof ModuleInvisibleEvent){
				((ELModulesManager)target).onModuleInvisibleEvent((ModuleInvisibleEvent)evt);
			}
			if(evt instanceof ModuleVisibleEvent){
				((ELModulesManager)target).onModuleVisibleEvent((ModuleVisibleEvent)evt);
			}
		}
	}


	@Override
	public void bindEvent(ELModulesManager host) {
		// Only the first call while unbound takes effect. A second bindEvent does nothing, so
		// subscriptions are not doubled.
		if (invoke.compareAndSet(false, true)) {
			// target is set before any subscription, so even the first delivered event has a
			// manager to call.
			target = host;
			// Each registration is skipped when the bus is missing or is not an RxBus. The
			// returned disposables are kept in mSniperDisposableList, where these subscriptions
			// can be ended.
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(AddModuleEvent.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(RemoveModuleEvent.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleGoneEvent.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleInvisibleEvent.class, true, true)
					.subscribe(mPluginConsumer));
			}
			if(EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
				mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleVisibleEvent.class, true, true)
					.subscribe(mPluginConsumer));
			}
		}
	}
}
