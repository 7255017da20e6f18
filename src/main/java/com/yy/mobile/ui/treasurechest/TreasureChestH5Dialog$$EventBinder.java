/*
 * Delivers the close-activity-window event from the default RxBus to recieveCloseActWindow of the
 * bound dialog.
 */
package com.yy.mobile.ui.treasurechest;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;

public class TreasureChestH5Dialog$$EventBinder extends EventProxy<TreasureChestH5Dialog> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IWebViewClient_closeActWindow_EventArgs){
				((TreasureChestH5Dialog)target).recieveCloseActWindow((IWebViewClient_closeActWindow_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(TreasureChestH5Dialog host) {
		// compareAndSet limits registration and the target assignment to the first bind while
		// active.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_closeActWindow_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
