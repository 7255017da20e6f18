// Stand-in for the host app's scene-packet service, the part that it answers itself: the scene type of the last notice
// that the service posted (a test or a run posts them) and the icon's place on screen, whose change it posts. Its
// requests to the service are recorded (RecordedCalls).
package com.yymobile.core.scenepacket;

import android.graphics.Rect;

import com.yy.mobile.RxBus;

import io.reactivex.functions.Consumer;

public class ScenePacketCore {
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

    public int getScenePacketType() {
        return sceneType;
    }

    public Rect getSceneIconRect() {
        return iconRect;
    }

    public void setSceneIconRect(Rect rect) {
        iconRect = rect;
        RxBus.getDefault().post(new ScenePacket_OnIconRectChanged_EventArgs());
    }
}
