// Stand-in for the host app's scene-packet service (part of the live service).
package com.yymobile.core.scenepacket;

import android.graphics.Rect;

public interface IScenePacketCore {
    void queryScenePacket();

    int getScenePacketType();

    void ensureIconTipsShown(int sceneType);

    Rect getSceneIconRect();

    void setSceneIconRect(Rect rect);
}
