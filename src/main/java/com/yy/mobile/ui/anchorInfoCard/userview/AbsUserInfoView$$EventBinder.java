/*
 * Routes bus events to an AbsUserInfoView. bindEvent subscribes to twelve event types on the
 * default RxBus and, when that plugin bus exists, to one noble-type event on the
 * plugin_pluginunionlive bus. projectEventConsume and pluginEventConsume take an event object,
 * check the shared invoke flag, cast the object to its matched type and call the handler of the
 * same name on target. Handlers are reached only while invoke is true, which the code here sets
 * only in bindEvent. Every subscription's disposable is kept in mSniperDisposableList.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import com.duowan.mobile.entlive.events.INNobleClient_onNobleV2TypeRsp_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IArtistClient_onUserFansNumRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.ICavalierClient_onCavalierOtherInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestUserChatCtrl_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onQueryFansNum_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onAllTloveAnchor_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryMobPushRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class AbsUserInfoView$$EventBinder extends EventProxy<AbsUserInfoView> {
  /**
   * Handles events from the default bus. The checks are independent ifs rather than else-ifs, so
   * an object matching more than one listed type is passed to each matching handler.
   */
  public void projectEventConsume(Object o) {
    // Events that arrive before bindEvent has set the flag are dropped without reaching target.
    if (invoke.get()) {
      if (o instanceof IProfileClient_onRequestProfile_EventArgs) {
        ((AbsUserInfoView)target).onRequestProfile((IProfileClient_onRequestProfile_EventArgs)o);
      }
      if (o instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
        ((AbsUserInfoView)target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs)o);
      }
      if (o instanceof IAuthClient_onLoginSucceed_EventArgs) {
        ((AbsUserInfoView)target).onLoginSucceed((IAuthClient_onLoginSucceed_EventArgs)o);
      }
      if (o instanceof IChannelLinkClient_onRequestUserChatCtrl_EventArgs) {
        ((AbsUserInfoView)target).onRequestUserChatCtrl((IChannelLinkClient_onRequestUserChatCtrl_EventArgs)o);
      }
      if (o instanceof IArtistClient_onUserFansNumRsp_EventArgs) {
        ((AbsUserInfoView)target).onUserFansNumRsp((IArtistClient_onUserFansNumRsp_EventArgs)o);
      }
      if (o instanceof IProfileClient_onQueryFansNum_EventArgs) {
        ((AbsUserInfoView)target).onQueryFansNum((IProfileClient_onQueryFansNum_EventArgs)o);
      }
      if (o instanceof IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs) {
        ((AbsUserInfoView)target).onGetChannelIdByUidRsp((IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs)o);
      }
      if (o instanceof IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs) {
        ((AbsUserInfoView)target).onPQuerySingerIsGoldSingerRsp((IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs)o);
      }
      if (o instanceof ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs) {
        ((AbsUserInfoView)target).onQueryLumMaiPushRsp((ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs)o);
      }
      if (o instanceof ITrueLoveClient_onQueryMobPushRsp_EventArgs) {
        ((AbsUserInfoView)target).onQueryMobPushRsp((ITrueLoveClient_onQueryMobPushRsp_EventArgs)o);
      }
      if (o instanceof ITrueLoveClient_onAllTloveAnchor_EventArgs) {
        ((AbsUserInfoView)target).onAllTloveAnchor((ITrueLoveClient_onAllTloveAnchor_EventArgs)o);
      }
      if (o instanceof ICavalierClient_onCavalierOtherInfo_EventArgs) {
        ((AbsUserInfoView)target).onCavalierOtherInfo((ICavalierClient_onCavalierOtherInfo_EventArgs)o);
      }
    }
  }

  /**
   * Handles the single event type subscribed on the plugin bus, under the same invoke guard.
   */
  public void pluginEventConsume(Object o) {
    if (invoke.get()) {
      if (o instanceof INNobleClient_onNobleV2TypeRsp_EventArgs) {
        ((AbsUserInfoView)target).onNobleV2TypeRsp((INNobleClient_onNobleV2TypeRsp_EventArgs)o);
      }
    }
  }

  @Override
  public void bindEvent(AbsUserInfoView target) {
    // compareAndSet lets only the first call bind. A repeat call while the flag is still true does
    // nothing, so target is not replaced and no subscription is added twice.
    if (invoke.compareAndSet(false, true)) {
      // target is stored before any subscription is made, so a handler called during subscribing
      // already has a view to cast.
      this.target = target;
      // Each registration's disposable is added to the shared list, and the default-bus events are
      // subscribed with mProjectConsumer.
      mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs.class,true,true).subscribe(mProjectConsumer));
      // This event type is registered with a single boolean argument, while every other
      // registration here passes two.
      mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestUserChatCtrl_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IArtistClient_onUserFansNumRsp_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IProfileClient_onQueryFansNum_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveLinkClient_onGetChannelIdByUidRsp_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveLinkClient_onPQuerySingerIsGoldSingerRsp_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(ITrueLoveClient_onQueryLumMaiPushRsp_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(ITrueLoveClient_onQueryMobPushRsp_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(ITrueLoveClient_onAllTloveAnchor_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(ICavalierClient_onCavalierOtherInfo_EventArgs.class,true,true).subscribe(mProjectConsumer));
      // The plugin bus is looked up again on each use. If it is null or not an RxBus, the noble
      // subscription is skipped and onNobleV2TypeRsp is never reached from this binder.
      if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus){
        // The plugin bus subscription uses mPluginConsumer, not mProjectConsumer. Its disposable
        // goes into the same list as the default-bus ones.
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(INNobleClient_onNobleV2TypeRsp_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
    }
  }
}
