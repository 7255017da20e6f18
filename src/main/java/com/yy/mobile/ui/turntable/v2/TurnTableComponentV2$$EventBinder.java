/*
 * Routes bus events to TurnTableComponentV2. bindEvent subscribes one shared consumer to six event
 * types on RxBus, and projectEventConsume casts each incoming event and calls the matching handler
 * on the bound component. The invoke flag keeps binding from happening twice and makes
 * projectEventConsume drop every event while it is false. The subscriptions are collected in the
 * inherited disposable list.
 */
package com.yy.mobile.ui.turntable.v2;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onLeaveTurnTable_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onUpdateLottery_EventArgs;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.turntable.v2.event.TurnTable_TabChanged_EventArgs;

public class TurnTableComponentV2$$EventBinder extends EventProxy<TurnTableComponentV2> {
	public void projectEventConsume(Object evt) {
		// Events are dropped while invoke is false, which includes any time before bindEvent has
		// run.
		if (invoke.get()) {
			// Each check is a separate if, not an else chain, so an event matching several types
			// would reach every matching handler.
			if(evt instanceof TurnTableCommonEvent){
				((TurnTableComponentV2)target).onTurnTableCommonEventReceiver((TurnTableCommonEvent)evt);
			}
			if(evt instanceof TurnTable_TabChanged_EventArgs){
				((TurnTableComponentV2)target).onTurnTableTabChanged((TurnTable_TabChanged_EventArgs)evt);
			}
			if(evt instanceof IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs){
				((TurnTableComponentV2)target).onQueryTurnTablePropsList((IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs)evt);
			}
			if(evt instanceof IChannelTurntableClient_onLeaveTurnTable_EventArgs){
				((TurnTableComponentV2)target).onLeaveTurnTable((IChannelTurntableClient_onLeaveTurnTable_EventArgs)evt);
			}
			if(evt instanceof IAuthClient_onKickOff_EventArgs){
				((TurnTableComponentV2)target).onKickOff((IAuthClient_onKickOff_EventArgs)evt);
			}
			if(evt instanceof IChannelTurntableClient_onUpdateLottery_EventArgs){
				((TurnTableComponentV2)target).onUpdateLottery((IChannelTurntableClient_onUpdateLottery_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(TurnTableComponentV2 host) {
		// compareAndSet makes binding happen once. A second bindEvent call while invoke is true
		// does nothing, so subscriptions are not doubled and target is not replaced.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(TurnTableCommonEvent.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(TurnTable_TabChanged_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelTurntableClient_onLeaveTurnTable_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onKickOff_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelTurntableClient_onUpdateLottery_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
