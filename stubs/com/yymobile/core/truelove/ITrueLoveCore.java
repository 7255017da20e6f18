// Stand-in for the host app's true-love (fan club) service: requests are answered by the ITrueLoveClient_* events
// (the recorder answers the calls).
package com.yymobile.core.truelove;

public interface ITrueLoveCore {
    long getRoomId(long anchorUid);

    void queryAnchorRoomId(long anchorUid);

    void queryAllTloveAnchor(long uid);
}
