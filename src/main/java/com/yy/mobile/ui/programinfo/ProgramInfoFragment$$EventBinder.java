/*
 * Connects a ProgramInfoFragment to three default-bus events: detailed user info, channel join
 * success and batch follow results. The fragment creates this binder in onViewCreated, calls
 * bindEvent with itself, and calls unBindEvent in onDestroyView. projectEventConsume forwards each
 * matching event only while invoke is set.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class ProgramInfoFragment$$EventBinder extends EventProxy<ProgramInfoFragment> {
	public void projectEventConsume(Object evt) {
		if (invoke.get()) {
			if(evt instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
				((ProgramInfoFragment)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)evt);
			}
			if(evt instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs){
				((ProgramInfoFragment)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)evt);
			}
			if(evt instanceof IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs){
				((ProgramInfoFragment)target).onQueryBookAnchorBatchResult((IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs)evt);
			}
		}
	}


	@Override
	public void bindEvent(ProgramInfoFragment host) {
		// A repeated bindEvent while bound returns early. Because the fragment reuses one binder,
		// a second onViewCreated subscribes again only if invoke was cleared in between.
		if (invoke.compareAndSet(false, true)) {
			target = host;
			mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
			mSniperDisposableList.add(RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class, true, true)
							.subscribe(mProjectConsumer));
		}
	}
}
