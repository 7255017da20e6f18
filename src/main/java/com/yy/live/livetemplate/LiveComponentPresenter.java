/*
 * Hosts the live room's module manager and forwards lifecycle callbacks to it, then reacts to bus
 * events that add, remove or re-show modules and refresh the mic card image. onCreate must run
 * first: it binds the bus handlers, builds the shared module context and creates the manager that
 * the later callbacks use, each of which checks for null and does nothing before that.
 * onCreateView then hands the context its layout, and onDestroyView and onDestroy dispose the
 * modules and unbind the handlers. Add, remove and visibility events act only when their context
 * matches this view's activity.
 */
package com.yy.live.livetemplate;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.ILiveComponentClient_onAddComponent_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onRemoveComponent_EventArgs;
import com.duowan.mobile.entlive.events.ILiveComponentClient_onSetComponentVisibility_EventArgs;
import com.duowan.mobile.entlive.events.IMicCardClient_onQueryMicCard_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ComponentNameCollection;
import com.yy.live.basic.ELModudleConfig;
import com.yy.live.basic.module.event.BaseModuleEvent;
import com.yy.live.basic.module.event.ModuleGoneEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.basic.module.management.ELModulesManager;
import com.yy.live.basic.module.management.ModuleManagerOperator;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.meidabasicvideoview.uicore.IMediaVideoBasicCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.UriProvider;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.miccard.IMicCardCore;
import com.yymobile.core.channel.userinterfaceQueue.QueueFactory;
import com.yymobile.core.gift.SendGiftMicChangeEventArgs;

public class LiveComponentPresenter extends MvpPresenter<ILiveComponentMvpView> implements EventCompat {
    /**
     * Built in onCreate and filled with the component, saved state and, later, the module layout;
     * shared with the manager through initManager.
     */
    private ELModuleContext mModuleContext;
    /**
     * Created at most once per presenter, lazily in onCreate, for the live component's module set.
     */
    private ModuleManagerOperator mELModulesManager;
    private EventBinder mLiveComponentPresenterSniperEventBinder;

    @Override
    public void onEventBind() {
        // Creates the binder only on the first bind, so repeated binds reuse one instance.
        if (mLiveComponentPresenterSniperEventBinder == null) {
            mLiveComponentPresenterSniperEventBinder = new LiveComponentPresenter$$EventBinder();
        }
        mLiveComponentPresenterSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Nothing was bound if onEventBind never ran, so there is nothing to release.
        if (mLiveComponentPresenterSniperEventBinder != null) {
            mLiveComponentPresenterSniperEventBinder.unBindEvent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers are bound before the modules are set up, so bus events may arrive while the
        // manager is still initializing.
        onEventBind();
        // Pushes the current mic card URL to the video core as both of its URL arguments, scaled
        // to fit the center.
        String url = CoreFactory.getCore(IMicCardCore.class).getMicCardUrl();
        ICoreManagerBase.getCore(IMediaVideoBasicCore.class).setMicCardUrl(url, url,
                ImageView.ScaleType.FIT_CENTER);
        UriProvider.init(EnvUriSetting.getUriSetting());
        mModuleContext = new ELModuleContext();
        mModuleContext.setComponent(getView().getComponent());
        mModuleContext.setSaveInstance(savedInstanceState);
        // Keeps an existing manager if onCreate runs again, only re-initializing it with the new
        // context.
        if (mELModulesManager == null)
            mELModulesManager = ELModulesManager.newInstance(ComponentNameCollection.LiveComponent);
        mELModulesManager.initManager(mModuleContext);
    }

    public void onCreateView(ViewGroup liveModuleLayerLayout) {
        // The layout goes into the context before onCreateView, since the modules build their
        // views inside it.
        if (mModuleContext != null)
            mModuleContext.setModuleViewBox(liveModuleLayerLayout);
        if (mELModulesManager != null && mModuleContext != null)
            mELModulesManager.onCreateView();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mELModulesManager != null)
            mELModulesManager.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mELModulesManager != null)
            mELModulesManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mELModulesManager != null)
            mELModulesManager.onResume();

        // The flag is set true here and false in onStop, not onPause, so a paused but still
        // visible screen still counts as inside the live component.
        BasicFunctionApi basicFunctionApi = CoreApiManager.getInstance().getApi(BasicFunctionApi.class);
        if(basicFunctionApi != null) {
            basicFunctionApi.setIsInLiveComponentDataHolder(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BasicFunctionApi basicFunctionApi = CoreApiManager.getInstance().getApi(BasicFunctionApi.class);
        if(basicFunctionApi != null) {
            basicFunctionApi.setIsInLiveComponentDataHolder(false);
        }
    }

    public void onDestroyView() {
        if (mELModulesManager != null)
            mELModulesManager.onDispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the queues and unbinds last, after the superclass has finished its own teardown.
        QueueFactory.destory();
        onEventUnBind();
    }

    public void onOrientationChanged(boolean isLandscape) {
        if (mELModulesManager != null)
            mELModulesManager.onOrientationChanges(isLandscape);
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args){
        // Stores the channel's top sid as text under "key1" in the shared channel property bundle.
        ChannelInfo channelInfo = args.getInfo();
        LiveComponent.HIIDO_CHANNEL_PROPERTY.putString("key1", String.valueOf(channelInfo.topSid));
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void onQueryMicCard(IMicCardClient_onQueryMicCard_EventArgs evt) {
         // Refreshes the mic card only while in a channel; queries at any other time are ignored.
         if (ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            String url = CoreFactory.getCore(IMicCardCore.class).getMicCardUrl();
            ICoreManagerBase.getCore(IMediaVideoBasicCore.class).setMicCardUrl(url, url, ImageView.ScaleType.FIT_CENTER);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void showSendGiftChangeDialog(SendGiftMicChangeEventArgs args) {
        // The OK listener is empty, so the dialog only informs and its button triggers nothing
        // further.
        getView().getLinkDialogManager().showContentOkDialog("送礼对象发生改变，请确认\n是否为当前用户送礼", "确定", false, false, new DialogLinkManager.OkDialogListener() {
            @Override
            public void onOk() {
            }
        });
    }

    @BusEvent(sync = true)
    public void onRemoveComponent(ILiveComponentClient_onRemoveComponent_EventArgs  args) {
        int context = args.getContext();
        String componentName = args.getComponentName();
        // Events from another activity's context, or with an empty name, are dropped.
        if (context == getView().getActivityContext() && !StringUtils.isEmpty(componentName)) {
            String moduleName = getDefinedModuleName(componentName);
            // Unknown component names resolve to null and leave the module set unchanged.
            if (!StringUtils.isEmpty(moduleName))
                ELModulesManager.removeModule(ComponentNameCollection.LiveComponent, "com.yy.live.module." + moduleName);
        }
    }

    @BusEvent(sync = true)
    public void onAddComponent(ILiveComponentClient_onAddComponent_EventArgs args) {
        int context = args.getContext();
        String componentName = args.getComponentName();
        if (context == getView().getActivityContext() && !StringUtils.isEmpty(componentName)) {
            String moduleName = getDefinedModuleName(componentName);
            if (!StringUtils.isEmpty(moduleName))
                ELModulesManager.addModule(ComponentNameCollection.LiveComponent, "com.yy.live.module." + moduleName);
        }
    }

    /**
     * 根据组件的name获取moduleName
     */
    private String getDefinedModuleName(String componentName) {
        // Matches a component name against the simple name (text after the last dot) of each
        // configured module and returns the full configured name of the first match. For
        // configured names "x.y.Chat" and "x.y.Gift", "Gift" returns "x.y.Gift"; an entry without
        // a dot, or with its only dot at index 0, is skipped because index must be above 0. Null
        // or empty input, or no match, returns null.
        if (!StringUtils.isEmpty(componentName)) {
            // 查找简单名与组件名相同的已配置module
            String[] allModuleNames = ELModudleConfig.elModules.names;
            int moduleCount = allModuleNames.length;
            for (int i = 0; i < moduleCount; i++) {
                String moduleName = allModuleNames[i];
                int index = moduleName.lastIndexOf(".");
                if(index > 0){
                    String name = moduleName.substring(index + 1);
                    if(!StringUtils.isEmpty(name) && StringUtils.equal(name,componentName)){
                        return moduleName;
                    }
                }
            }
        }
        return null;
    }

    @BusEvent(sync = true)
    public void onSetComponentVisibility(ILiveComponentClient_onSetComponentVisibility_EventArgs args) {
        int context = args.getContext();
        // Despite the variable name, this starts as the component name and is then replaced by the
        // resolved module name.
        String moduleName = args.getComponentName();
        int state = args.getComponentVisibility();
        if (context == getView().getActivityContext() && !StringUtils.isEmpty(moduleName)) {
            moduleName = getDefinedModuleName(moduleName);
            if (!StringUtils.isEmpty(moduleName)) {
                // The configured module name is prefixed to form the target key used by the module
                // manager.
                moduleName = "com.yy.live.module." + moduleName;
                // Only states 0, 1 and 2 map to an event; any other value leaves event null and
                // nothing is posted.
                BaseModuleEvent event = null;
                // 0: visible, 1: invisible, 2: gone
                if (state == 0)
                    event = new ModuleVisibleEvent();
                else if (state == 1)
                    event = new ModuleInvisibleEvent();
                else if (state == 2)
                    event = new ModuleGoneEvent();
                if (event != null) {
                    // The event is addressed to one module in the live component and delivered
                    // over the plugin bus, not called on the manager directly.
                    event.addTargetModule(ComponentNameCollection.LiveComponent, moduleName);
                    PluginBus.INSTANCE.get().post(event);
                }
            }
        }
    }
}
