/*
 * Delivers BigWinner_OnQueryWinnerHistory bus events to HistoryFragment.onQueryWinnerHistoryRsp.
 * bindEvent subscribes only once, guarded by the invoke flag, and events are dropped while that
 * flag is false.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnQueryWinnerHistory;

public class HistoryFragment$$EventBinder extends EventProxy<HistoryFragment> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof BigWinner_OnQueryWinnerHistory){
				((HistoryFragment)target).onQueryWinnerHistoryRsp((BigWinner_OnQueryWinnerHistory)evt);
			}
		}
	}


	@Override
	public void bindEvent(HistoryFragment host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(BigWinner_OnQueryWinnerHistory.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
