/*
 * Delivers web popup dismissal events from the default RxBus to onOldWebDismiss once bindEvent has
 * stored the controller and set invoke. Further bind calls do nothing, so the first controller
 * stays the target.
 */
package com.yy.mobile.ui.guess.controller;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.webview.event.WebViewPopupComponentDismissEvent;

public class EntertaimentSportGuessController$$EventBinder extends EventProxy<EntertaimentSportGuessController> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof WebViewPopupComponentDismissEvent){
				((EntertaimentSportGuessController)target).onOldWebDismiss((WebViewPopupComponentDismissEvent)evt);
			}
		}
	}

	@Override
	public void bindEvent(EntertaimentSportGuessController host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(WebViewPopupComponentDismissEvent.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
