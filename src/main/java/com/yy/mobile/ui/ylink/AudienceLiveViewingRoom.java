/*
 * Each override calls the base class first and then the proxies, room proxy before channel proxy,
 * so a proxy's step runs after the room's own step has finished. Only the channel proxy takes part
 * in onCreate, and it gets the same saved state.
 */
package com.yy.mobile.ui.ylink;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy;

/**
 * 直播间的观看房间：房间事件交给 LiveViewingRoomProxy，频道事件交给 LiveViewingRoomChannelProxy
 */
public class AudienceLiveViewingRoom extends AudienceBaseViewingRoom {
    /**
     * Built once per room, each holding this room; the fields are final, so the same two proxies
     * receive every bind and unbind.
     */
    private final LiveViewingRoomProxy mRoomProxy = new LiveViewingRoomProxy(this);
    private final LiveViewingRoomChannelProxy mChannelProxy = new LiveViewingRoomChannelProxy(this);

    public AudienceLiveViewingRoom(ComponentRoot root, Bundle init, FindSceneStrategy strategy) {
        super(root, init, strategy);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannelProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        mRoomProxy.onEventBind();
        mChannelProxy.onEventBind();
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        mRoomProxy.onEventUnBind();
        mChannelProxy.onEventUnBind();
    }
}
