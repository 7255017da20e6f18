/*
 * Presenter for the live template activity that gives the template framework its parts: a
 * components maker backed by the union-live components factory, an audience live viewing room, and
 * the viewing-room processor as its API. The injected scene strategy is passed into every viewing
 * room it creates.
 */
package com.yy.mobile.ui.ylink;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.TemplateRoomPresenter;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.SpdtInject;

public class LiveTemplatePresenter extends TemplateRoomPresenter<LiveTemplateActivity> {

    @SpdtInject
    FindSceneStrategy strategy;

    @Override
    public void onCreate(Bundle bundle) {
        // Must run before super.onCreate, so that strategy is already set if the base class
        // creates the viewing room during its own onCreate.
        Spdt.inject(this);
        super.onCreate(bundle);
    }

    @Override
    protected ComponentsMaker createMaker() {
        return new ComponentsMaker(new ComponentsFactoryIpml_pluginunionlive());
    }


    @Override
    protected IViewingRoom<IChannelBaseParam> createViewingRoom(@NonNull ComponentRoot componentRoot, @NonNull Bundle init) {
        // Builds an AudienceLiveViewingRoom with the injected strategy. If it runs before
        // injection, the room gets a null strategy.
        return new AudienceLiveViewingRoom(componentRoot, init, strategy);
    }

    @Override
    protected ViewingRoomApi<IChannelBaseParam> getViewingRoomApi() {
        // Returns the shared processor instance each time, not a new one for each presenter.
        return ViewingRoomProcessor.getInstance();
    }

}
