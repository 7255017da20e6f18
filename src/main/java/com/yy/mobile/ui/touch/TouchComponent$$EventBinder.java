/*
 * Forwards show and hide screen-element events from the default RxBus to the bound TouchComponent.
 */
package com.yy.mobile.ui.touch;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onHideScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;

public class TouchComponent$$EventBinder extends EventProxy<TouchComponent> {
	public void projectEventConsume(Object evt) {
		// Both type checks run for every event, and nothing is delivered once invoke is false.
		if (invoke.get()) {
			if(evt instanceof IBasicFunctionClient_onShowScreenElementsView_EventArgs){
				((TouchComponent)target).onShowScreenElementsView((IBasicFunctionClient_onShowScreenElementsView_EventArgs)evt);
			}
			if(evt instanceof IBasicFunctionClient_onHideScreenElementsView_EventArgs){
				((TouchComponent)target).onHideScreenElementsView((IBasicFunctionClient_onHideScreenElementsView_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(TouchComponent host) {
		// Only the first bind while inactive sets target and registers the subscriptions.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			// These registrations pass one flag argument, unlike the two-flag registrations used
			// by the other binders here.
			mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onShowScreenElementsView_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onHideScreenElementsView_EventArgs.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
