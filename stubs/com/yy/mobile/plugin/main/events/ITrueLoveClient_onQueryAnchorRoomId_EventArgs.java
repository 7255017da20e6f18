// Stand-in for the host app's event: the true-love room of an anchor arrived.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class ITrueLoveClient_onQueryAnchorRoomId_EventArgs {
    private final long mRoomId;
    private final Map<String, String> mExtendInfo;

    public ITrueLoveClient_onQueryAnchorRoomId_EventArgs(long roomId, Map<String, String> extendInfo) {
        mRoomId = roomId;
        mExtendInfo = extendInfo;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public Map<String, String> getExtendInfo() {
        return mExtendInfo;
    }
}
