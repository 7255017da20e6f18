// Stand-in for the host's live-template framework: the presenter of a template activity. It is the room's
// component root: on create it makes the component maker and the viewing room (from the saved state or the
// starting intent), and places a scene's components when the room applies it.
package com.duowan.mobile.basemedia.watchlive.template;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import io.reactivex.functions.Consumer;

public abstract class TemplateRoomPresenter<V extends FragmentActivity & MvpView> extends MvpPresenter<V>
        implements ComponentRoot {
    private ComponentsMaker maker;
    private IViewingRoom<IChannelBaseParam> room;

    protected abstract ComponentsMaker createMaker();

    protected abstract IViewingRoom<IChannelBaseParam> createViewingRoom(@NonNull ComponentRoot componentRoot,
                                                                      @NonNull Bundle init);

    protected abstract ViewingRoomApi<IChannelBaseParam> getViewingRoomApi();

    @Override
    public void onCreate(Bundle bundle) {
        maker = createMaker();
        Bundle init = bundle != null ? bundle : getView().getIntent().getExtras();
        room = createViewingRoom(this, init != null ? init : new Bundle());
        room.onEventBind();
        room.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        room.onEventUnBind();
    }

    public void applyScene(IViewScene<IChannelBaseParam> scene) {
        V activity = getView();
        if (activity != null && !activity.isFinishing()) {
            maker.make(activity.getSupportFragmentManager(), scene.getConfig(), this);
        }
    }

    @Override
    public IComponent findComponent(Class<? extends IComponent> clz) {
        return maker.findComponent(clz);
    }

    public ComponentRoot getRoot() {
        return this;
    }

    public void saveInfoToBundle(Bundle outState) {
        room.getChannelBaseParam().saveInfoToBundle(outState);
    }

    /** A new intent for the room names another channel. */
    public void onNewIntent(Intent intent) {
        if (intent.getExtras() != null) {
            room.updateChannelInfo(intent.getExtras()).subscribe(new Consumer<IViewScene<IChannelBaseParam>>() {
                @Override
                public void accept(IViewScene<IChannelBaseParam> scene) {
                    room.applySceneToRoot(scene);
                }
            });
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean interceptFinish() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
