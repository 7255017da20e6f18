// Stand-in for the host's live-template framework: the viewing room of a template activity (its channel, scene
// and dialogs).
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

import io.reactivex.Flowable;

public interface IViewingRoom<P extends IChannelBaseParam> extends EventCompat {
    void onCreate(Bundle savedInstanceState);

    Activity getActivity();

    DialogLinkManager getDialogManager();

    P getChannelBaseParam();

    long getSid();

    long getSSid();

    String getTemplateId();

    IViewScene<P> getCurrentScene();

    Flowable<IViewScene<P>> updateChannelInfo(Bundle bundle);

    Flowable<IViewScene<P>> updateChannelInfo(String templateId, long sid, long ssid);

    void applySceneToRoot(IViewScene<P> scene);

    void applySceneToRoot(String function);

    void autoSwapToNextChannel();
}
