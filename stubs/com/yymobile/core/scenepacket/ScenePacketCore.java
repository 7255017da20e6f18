// Stand-in for the host app's scene-packet service: requests are recorded and answered only by the notices that the
// service posts (a test or a run posts them); it keeps the scene type of the last notice and the icon's place on
// screen, whose change it posts.
package com.yymobile.core.scenepacket;

import android.graphics.Rect;

import com.yy.mobile.RxBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.functions.Consumer;

public class ScenePacketCore implements IScenePacketCore {
    /** The requests sent to the service, oldest first. */
    public final List<String> sent = new CopyOnWriteArrayList<>();
    private volatile int sceneType;
    private volatile Rect iconRect = new Rect();

    public ScenePacketCore() {
        RxBus.getDefault().register(Object.class).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object e) {
                if (e instanceof ScenePacketQueryNotifyEventArgs) {
                    sceneType = ((ScenePacketQueryNotifyEventArgs) e).sceneType;
                } else if (e instanceof ScenePacketCloseNotifyEventArgs) {
                    sceneType = 0;
                }
            }
        });
    }

    @Override
    public void queryScenePacket() {
        sent.add("queryScenePacket");
    }

    @Override
    public int getScenePacketType() {
        return sceneType;
    }

    @Override
    public void ensureIconTipsShown(int sceneType) {
        sent.add("ensureIconTipsShown " + sceneType);
    }

    @Override
    public Rect getSceneIconRect() {
        return iconRect;
    }

    @Override
    public void setSceneIconRect(Rect rect) {
        iconRect = rect;
        RxBus.getDefault().post(new ScenePacket_OnIconRectChanged_EventArgs());
    }
}
