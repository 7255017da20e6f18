/*
 * Responds to plugin activation events in a viewing room. On failure, it checks whether the failed
 * plugin belongs to the current scene; if so, it shows a failure dialog naming the template alias.
 * On success, it saves the current channel parameters into a Bundle, gets an updated scene from
 * them and applies that scene to the root. Events reach onPluginActived only between onEventBind,
 * which registers the binder, and onEventUnBind, which releases it.
 */
package com.yy.mobile.ui.ylink;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.duowan.mobile.basemedia.watchlive.activity.BaseViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.manager.event.PluginActiveEvent;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.util.log.MLog;

import io.reactivex.functions.Consumer;

public class AudienceBaseViewingRoom extends BaseViewingRoom {
    /**
     * Kept between failures so that a new failure is ignored while the previous dialog is still
     * showing, instead of opening a second dialog.
     */
    private DialogLinkManager dialogManagerTemplateLoad;
    /**
     * Created on the first bind and reused on later binds.
     */
    private EventBinder mAudienceBaseViewingRoomSniperEventBinder;

    public AudienceBaseViewingRoom(ComponentRoot root, Bundle init, FindSceneStrategy strategy) {
        super(root, init, strategy);
    }

    @SuppressLint("CheckResult")
    @BusEvent
    public void onPluginActived(PluginActiveEvent event) {
        MLog.info("BaseViewingRoom", "onPluginActived");
        String curSceneName = getCurrentScene().getName();
        // A failure for a plugin that does not belong to the current scene is dropped silently,
        // and on any failure the scene is left unchanged.
        if (!event.isSuccess) {
            String inSceneId = SceneFacade.getPluginId(curSceneName);
            /*
             * 当某个子场景激活失败的时候，提示并返回
             */
            if(null != inSceneId && TextUtils.equals(inSceneId, event.pluginId)){
                /**当前模板load失败，弹出提示*/
                showTemplateLoadFailDialog(SceneFacade.getTemplateAlias(curSceneName));
            }
            return;
        }

        // Takes a snapshot of the current channel parameters in a fresh Bundle, which is the only
        // input to updateChannelInfo.
        Bundle bundle = param.saveInfoToBundle(new Bundle());

        // Each scene that is emitted goes to applySceneToRoot. The subscription is not kept, which
        // is why CheckResult is suppressed.
        updateChannelInfo(bundle)
                .subscribe(new Consumer<IViewScene<IChannelBaseParam>>() {
                    @Override
                    public void accept(IViewScene<IChannelBaseParam> nVScene) throws Exception {
                        applySceneToRoot(nVScene);
                    }
                });
    }

    private void showTemplateLoadFailDialog(String sceneName) {
        // A null or empty alias leaves nothing to show in the message, so no dialog appears.
        if (TextUtils.isEmpty(sceneName)) {
            return;
        }

        // Without an attached activity there is no context for the dialog, so the failure goes
        // unreported.
        if (getActivity() != null) {
            if (dialogManagerTemplateLoad != null && dialogManagerTemplateLoad.mDialog != null && dialogManagerTemplateLoad.mDialog.isShowing()) {
                return;
            }
            dialogManagerTemplateLoad = new DialogLinkManager(getActivity());
            // The message asks the user to check the network and retry, with the alias inserted at
            // the placeholder.
            String message = String.format("抱歉，进入 %s 失败，请检查网络并重试", sceneName);
            dialogManagerTemplateLoad.showDialog(new OkDialog(message, "",
                    0, false, false, false, null));
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();

        // The null check lets repeated bind and unbind cycles reuse a single binder.
        if (mAudienceBaseViewingRoomSniperEventBinder == null) {
            mAudienceBaseViewingRoomSniperEventBinder = new AudienceBaseViewingRoom$$EventBinder();
        }
        mAudienceBaseViewingRoomSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();

        // The null check covers an unbind that happens before any bind.
        if (mAudienceBaseViewingRoomSniperEventBinder != null) {
            mAudienceBaseViewingRoomSniperEventBinder.unBindEvent();
        }
    }
}
