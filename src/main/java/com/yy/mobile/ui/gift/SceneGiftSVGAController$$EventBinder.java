/*
 * Subscribes a SceneGiftSVGAController to icon-rect changes on the default RxBus and forwards each
 * one to onIconRectChanged. Forwarding starts only after bindEvent sets the invoke flag, and a
 * second bind is ignored.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yymobile.core.scenepacket.ScenePacket_OnIconRectChanged_EventArgs;

public class SceneGiftSVGAController$$EventBinder extends EventProxy<SceneGiftSVGAController> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof ScenePacket_OnIconRectChanged_EventArgs){
				((SceneGiftSVGAController)target).onIconRectChanged((ScenePacket_OnIconRectChanged_EventArgs)evt);
			}
		}
	}

	@Override
	public void bindEvent(SceneGiftSVGAController host) {
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(ScenePacket_OnIconRectChanged_EventArgs.class, true)
							.subscribe(mProjectConsumer));
		}
	}
}
