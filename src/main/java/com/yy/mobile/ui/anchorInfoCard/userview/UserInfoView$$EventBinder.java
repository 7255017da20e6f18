/*
 * Routes bus events to a UserInfoView. bindEvent stores the target and subscribes the default
 * RxBus to true-love room-id results. When the pluginunionlive plugin bus exists as an RxBus, it
 * also subscribes that bus to medal query responses. Each consumer checks the invoke flag before
 * casting and calling the matching handler.
 */
package com.yy.mobile.ui.anchorInfoCard.userview;

import com.duowan.mobile.entlive.events.ICavalierClient_onPQueryShowedMedalRsp_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs;

public class UserInfoView$$EventBinder extends EventProxy<UserInfoView> {
  public void projectEventConsume(Object o) {
    // Events that arrive before binding, or while invoke is false, are dropped.
    if (invoke.get()) {
      if (o instanceof ITrueLoveClient_onQueryAnchorRoomId_EventArgs) {
        ((UserInfoView)target).onQueryAnchorRoomId((ITrueLoveClient_onQueryAnchorRoomId_EventArgs)o);
      }
    }
  }

  public void pluginEventConsume(Object o) {
    if (invoke.get()) {
      if (o instanceof ICavalierClient_onPQueryShowedMedalRsp_EventArgs) {
        ((UserInfoView)target).onPQueryShowedMedalRsp((ICavalierClient_onPQueryShowedMedalRsp_EventArgs)o);
      }
    }
  }

  @Override
  public void bindEvent(UserInfoView target) {
    // compareAndSet lets binding happen once; a second bindEvent call with another target is
    // ignored.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(RxBus.getDefault().register(ITrueLoveClient_onQueryAnchorRoomId_EventArgs.class,true).subscribe(mProjectConsumer));
      // If the plugin bus is absent at bind time, only the project subscription exists and medal
      // responses are never delivered.
      if(EventApi.getPluginBus("plugin_pluginunionlive")!=null&&EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus){
        mSniperDisposableList.add(((com.yy.mobile.RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(ICavalierClient_onPQueryShowedMedalRsp_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
    }
  }
}
