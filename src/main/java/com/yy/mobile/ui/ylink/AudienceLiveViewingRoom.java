package com.yy.mobile.ui.ylink;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;

/**
 * 直播间的观看房间：房间事件交给 LiveViewingRoomProxy
 */
public class AudienceLiveViewingRoom extends AudienceBaseViewingRoom {
    private final LiveViewingRoomProxy mRoomProxy = new LiveViewingRoomProxy(this);

    public AudienceLiveViewingRoom(ComponentRoot root, Bundle init, FindSceneStrategy strategy) {
        super(root, init, strategy);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        mRoomProxy.onEventBind();
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        mRoomProxy.onEventUnBind();
    }
}
