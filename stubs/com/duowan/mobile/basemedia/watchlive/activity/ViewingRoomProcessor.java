// Stand-in for the host's live-template framework: keeps the viewing-room class that a plug-in gives the host's
// template rooms.
package com.duowan.mobile.basemedia.watchlive.activity;

import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;

public final class ViewingRoomProcessor implements ViewingRoomApi<IChannelBaseParam> {
    private static final ViewingRoomProcessor INSTANCE = new ViewingRoomProcessor();
    private Class<?> roomClz = BaseViewingRoom.class;

    public static ViewingRoomProcessor getInstance() {
        return INSTANCE;
    }

    @Override
    public void upgradeRoomClz(Class<? extends IViewingRoom<IChannelBaseParam>> roomClz) {
        this.roomClz = roomClz;
    }
}
