/*
 * Hosts a RichTopAccess view inside a live channel screen. On init it takes view 0 from the module
 * context as the parent, and builds the view right away if the user is already in a channel;
 * otherwise it waits for the join-channel bus event. The single RichTopAccess instance is shared
 * by the orientation, visibility and dispose handlers, each of which does nothing while it is
 * still null. Clicks on the view send a statistic event. A showGift event on the named plugin bus
 * is forwarded as ShowGiftCompoentEventArgs(false).
 */
package com.yy.live.module.richtop;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.events.IRichTopClient_showGift_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELAbsBehaviorComponent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.ui.richtop.RichTopAccess;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;
import com.yymobile.core.statistic.IHiidoStatisticCore;

public class RichTopModule extends ELAbsBehaviorComponent implements EventCompat {
    private static final String TAG = "RichTopModule";
    RichTopAccess richTopAccess;
    private ViewGroup parent;

    private EventBinder mRichTopModuleSniperEventBinder;

    @Override
    public void init(ELModuleContext moduleContext, String extend)
    {
        super.init(moduleContext, extend);
        // The parent must be set before initRichTop runs, because create attaches the view to it.
        parent = moduleContext.getView(0);
        // If the user is not yet in a channel, onJoinChannelSuccess builds the view later instead.
        if (ICoreManagerBase.getCore(IChannelLinkCore.class).getChannelState() == ChannelState.In_Channel) {
            initRichTop();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandspace) {
        if (null != richTopAccess) {
            richTopAccess.orientationChanged(isLandspace);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (null != richTopAccess) {
            richTopAccess.destroy();
        }
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        // Week-star live mode is reset to false before the rich-top view is built.
        ICoreManagerBase.getCore(IWeekStarCore.class).setLiveMode(false);
        initRichTop();
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void showGift(IRichTopClient_showGift_EventArgs busEventArgs) {
        RxBus.getDefault().post(new ShowGiftCompoentEventArgs(false));
    }

    private void initRichTop() {
        // The null check keeps repeated join events from building a second instance. The click
        // listener below is still added on every call.
        if(richTopAccess==null){
            richTopAccess=new RichTopAccess(RichTopAccess.EnvType.LIVE);
            richTopAccess.setMobileType("");
            richTopAccess.attach(mContext);
            richTopAccess.create(modudleContext.getSaveInstance(),parent);
        }

        richTopAccess.addClickListener(clickListener);
    }


    @Override
    public void setComponentVisibility(int componentType, int visibility) {
        // Acts only for a nonzero componentType equal to the current context's hashCode. For
        // example, with a context hashCode of 12345, only componentType 12345 is forwarded.
        if (componentType != 0
                && getContext() != null
                && getContext().hashCode() == componentType) {
            if(richTopAccess!=null){
                richTopAccess.setComponentVisibility(componentType,visibility);
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the context is already gone, the statistic is skipped.
            if (null == mContext) {
                MLog.error("myf", "RichTopModule mContext is null");
                return;
            }

            IHiidoStatisticCore hiido = CoreFactory.getCore(IHiidoStatisticCore.class);
            hiido.sendEventStatistic(LoginUtil.getUid(),
                    "51001",
                    "0018",
                    LiveStatistic.createliveChannelBaseProperty());
        }
    };


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily, so repeated bind calls reuse one instance.
        if (mRichTopModuleSniperEventBinder == null) {
            mRichTopModuleSniperEventBinder = new RichTopModule$$EventBinder();//目标类+$$+EventBinder，这个是编译时生成的
        }
        mRichTopModuleSniperEventBinder.bindEvent(this);//绑定事件
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding only happens if onEventBind has run at least once.
        if (mRichTopModuleSniperEventBinder != null) {
            mRichTopModuleSniperEventBinder.unBindEvent();//解绑事件
        }
    }
}
