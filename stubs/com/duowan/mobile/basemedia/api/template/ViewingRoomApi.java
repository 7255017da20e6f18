// Stand-in for the host's live-template framework: the host's handling of viewing rooms.
package com.duowan.mobile.basemedia.api.template;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;

public interface ViewingRoomApi<P extends IChannelBaseParam> {
    void upgradeRoomClz(Class<? extends IViewingRoom<P>> roomClz);
}
