// Stand-in for the host app's scene-gift keys in a gift result's extra data.
package com.yymobile.core.scenepacket;

public final class SceneGiftConfig {
    /** "1": the web page that sent the gift wants the closed loop (recharge, then send again). */
    public static final String WebNeedClosedLoopOperatorKey = "webNeedClosedLoop";
    public static final String RecordLastGiftType = "lastGiftType";

    private SceneGiftConfig() {
    }
}
