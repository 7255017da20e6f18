/*
 * Forwards AppendChannelMessageEvent from the default RxBus to onAppendChannelMessage of the bound
 * PublicChatParseManager.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;

public class PublicChatParseManager$$EventBinder extends EventProxy<PublicChatParseManager> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof AppendChannelMessageEvent){
				((PublicChatParseManager)target).onAppendChannelMessage((AppendChannelMessageEvent)evt);
			}
		}
	}


	@Override
	public void bindEvent(PublicChatParseManager host) {
		// Only the first bindEvent registers and sets target; later calls are ignored while invoke
		// stays true.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(AppendChannelMessageEvent.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
