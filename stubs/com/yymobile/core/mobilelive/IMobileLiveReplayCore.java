// Stand-in for the host app's mobile-live replay service.
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayCore {
    int getReplayType();

    void setReplayType(int type);
}
