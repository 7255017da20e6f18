// Stand-in for the host's live-template framework: the viewing room. On create it joins its channel and finds
// the channel's scene with the room's strategy; a scene it applies goes to the root (the template presenter),
// whose maker places the scene config's components.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.ChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.basemedia.watchlive.template.TemplateRoomPresenter;
import com.duowan.mobile.basemedia.watchlive.template.ViewingRoomContext;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class BaseViewingRoom implements IViewingRoom<IChannelBaseParam>, ViewingRoomContext {
    private static final String TAG = "BaseViewingRoom";
    protected IChannelBaseParam param;
    private final TemplateRoomPresenter<?> root;
    private final FindSceneStrategy strategy;
    private IViewScene<IChannelBaseParam> currentScene;
    private DialogLinkManager dialogManager;

    public BaseViewingRoom(ComponentRoot root, Bundle init, FindSceneStrategy strategy) {
        this.root = (TemplateRoomPresenter<?>) root;
        this.strategy = strategy;
        param = new ChannelBaseParam(init);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enter();
    }

    private void enter() {
        IChannelLinkCore core = ICoreManagerBase.getChannelLinkCore();
        core.joinChannel(getSid(), getSSid(), "", getTemplateId(), core.getExtendInfo());
        strategy.findScene(this, param).subscribe(new Consumer<IViewScene<IChannelBaseParam>>() {
            @Override
            public void accept(IViewScene<IChannelBaseParam> scene) {
                applySceneToRoot(scene);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) {
                MLog.error(TAG, "findScene", t);
            }
        });
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    @Override
    public Activity getActivity() {
        return root.getView();
    }

    @Override
    public DialogLinkManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogLinkManager(getActivity());
        }
        return dialogManager;
    }

    @Override
    public IChannelBaseParam getChannelBaseParam() {
        return param;
    }

    @Override
    public long getSid() {
        return param.getSid();
    }

    @Override
    public long getSSid() {
        return param.getSsid();
    }

    @Override
    public String getTemplateId() {
        return param.getTemplateId();
    }

    @Override
    public IViewScene<IChannelBaseParam> getCurrentScene() {
        return currentScene;
    }

    @Override
    public void setCurrentScene(IViewScene<IChannelBaseParam> scene) {
        currentScene = scene;
    }

    @Override
    public Flowable<IViewScene<IChannelBaseParam>> updateChannelInfo(Bundle bundle) {
        ((ChannelBaseParam) param).update(bundle);
        return strategy.findScene(this, param);
    }

    @Override
    public Flowable<IViewScene<IChannelBaseParam>> updateChannelInfo(String templateId, long sid, long ssid) {
        param.updateTemplateId(templateId);
        param.updateSidAndSSid(sid, ssid);
        return strategy.findScene(this, param);
    }

    @Override
    public void applySceneToRoot(IViewScene<IChannelBaseParam> scene) {
        MLog.info(TAG, "applySceneToRoot %s", scene);
        root.applyScene(scene);
    }

    @Override
    public void applySceneToRoot(String function) {
        param.updateFunction(function);
        applySceneToRoot(currentScene);
    }

    /** Leaves this channel for the next one of the room's list, if there is one. */
    @Override
    public void autoSwapToNextChannel() {
        if (((ChannelBaseParam) param).next()) {
            ICoreManagerBase.getChannelLinkCore().leaveChannel();
            enter();
        } else {
            MLog.info(TAG, "autoSwapToNextChannel: no next channel");
        }
    }
}
