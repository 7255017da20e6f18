// Stand-in for the host app's mobile-live replay service: a replay query is recorded and answered by the
// IMobileLiveReplayClient_onQueryReplayInfo_EventArgs that the service posts.
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayCore {
    int getReplayType();

    void setReplayType(int type);

    void queryReplayInfo(String replayId);

    void clear();
}
