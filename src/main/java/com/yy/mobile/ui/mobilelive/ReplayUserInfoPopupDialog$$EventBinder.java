/*
 * Routes event-bus events to a ReplayUserInfoPopupDialog. bindEvent subscribes the inherited
 * mProjectConsumer to eleven event types on the default RxBus and keeps each subscription in the
 * inherited disposable list. projectEventConsume forwards an incoming event object to the dialog
 * handler that matches its type. Both methods share the inherited invoke flag and target field:
 * binding sets them, and consumption goes ahead only while the flag is true, so bindEvent must run
 * before any event reaches a handler.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetReplayNum_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onRequestLiveShowStatus_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResultWithContext_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IUserInfoClient_onQupaiInfoRsp_EventArgs;

public class ReplayUserInfoPopupDialog$$EventBinder extends EventProxy<ReplayUserInfoPopupDialog>{

    public void projectEventConsume(Object arg){
        // While invoke is false, every event is ignored, so nothing reaches the dialog before
        // binding has set target.
        if (invoke.get()){
            // The checks are separate ifs rather than else-if, so an object that passed several
            // instanceof tests would be delivered to each matching handler, in this order.
            if (arg instanceof IAuthClient_onLoginSucceed_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs) arg);
            }
            if (arg instanceof IMobileLiveClient_onRequestLiveShowStatus_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onRequestLiveShowStatus((IMobileLiveClient_onRequestLiveShowStatus_EventArgs) arg);
            }
            if (arg instanceof IProfileClient_onRequestProfile_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onRequestProfile((IProfileClient_onRequestProfile_EventArgs) arg);
            }
            if (arg instanceof IUserClient_onRequestDetailUserInfo_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) arg);
            }
            if (arg instanceof IAuthVClient_onGetAuthVList_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onGetAuthVList((IAuthVClient_onGetAuthVList_EventArgs) arg);
            }
            if (arg instanceof IUserInfoClient_onQupaiInfoRsp_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onQupaiInfoRsp((IUserInfoClient_onQupaiInfoRsp_EventArgs) arg);
            }
            if (arg instanceof IMobileLiveClient_onGetReplayNum_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onGetReplayNum((IMobileLiveClient_onGetReplayNum_EventArgs) arg);
            }
            if (arg instanceof IProfileClient_onQueryFansNum_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onQueryFansNum((IProfileClient_onQueryFansNum_EventArgs) arg);
            }
            if (arg instanceof ISubscribeClient_onSubscribeResultWithContext_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onSubscribeResultWithContext((ISubscribeClient_onSubscribeResultWithContext_EventArgs) arg);
            }
            // Every handler call casts target to ReplayUserInfoPopupDialog, the same host stored
            // by bindEvent.
            if (arg instanceof IArtistClient_onUserFansNumRsp_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onUserFansNumRsp((IArtistClient_onUserFansNumRsp_EventArgs) arg);
            }
            if (arg instanceof IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs){
                ((ReplayUserInfoPopupDialog)target).onQueryBookAnchorBatchResult((IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs) arg);
            }
        }
    }

    @Override
    public void bindEvent(ReplayUserInfoPopupDialog host){
        // compareAndSet lets binding happen only once. A second call while invoke is already true
        // skips the whole block, so the dialog is not subscribed twice and target is not replaced.
        if (invoke.compareAndSet(false, true)) {
            // target is assigned before any subscription exists, so an event delivered as soon as
            // it is subscribed finds a host to call.
            target = host;
            // Each subscription's disposable goes into mSniperDisposableList so the subscriptions
            // can be released together. Every type registered here has a matching instanceof
            // branch in projectEventConsume, so adding a type needs both.
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onRequestLiveShowStatus_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            // This registration uses the two-argument register overload, unlike the other ten,
            // which pass a third true.
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthVClient_onGetAuthVList_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserInfoClient_onQupaiInfoRsp_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveClient_onGetReplayNum_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ISubscribeClient_onSubscribeResultWithContext_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IArtistClient_onUserFansNumRsp_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
            // This is the last of eleven subscriptions. They all share mProjectConsumer, so events
            // of every type go through one consumer, and the split by type happens in
            // projectEventConsume.
            mSniperDisposableList.add(RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs.class, true, true).subscribe(this.mProjectConsumer));
        }
    }

}
