// Stand-in for the host app's live service.
package com.yymobile.core.live;

public class LiveCore {
    public interface ILiveCore {
        void sendPlayRecord(long uid, String replayId);
    }
}
