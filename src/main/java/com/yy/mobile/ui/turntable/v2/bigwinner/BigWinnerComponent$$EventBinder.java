/*
 * Delivers BigWinner_OnGameStatusChanged bus events to BigWinnerComponent.onGameStatusChanged once
 * bindEvent has run. The invoke flag blocks a second binding and drops events while it is false.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnGameStatusChanged;

public class BigWinnerComponent$$EventBinder extends EventProxy<BigWinnerComponent> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof BigWinner_OnGameStatusChanged){
				((BigWinnerComponent)target).onGameStatusChanged((BigWinner_OnGameStatusChanged)evt);
			}
		}
	}


	@Override
	public void bindEvent(BigWinnerComponent host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(BigWinner_OnGameStatusChanged.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
