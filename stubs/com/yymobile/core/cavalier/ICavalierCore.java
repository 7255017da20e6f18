// Stand-in for the host app's cavalier (device report) service.
package com.yymobile.core.cavalier;

public interface ICavalierCore {
    void reportDeviceId();

    void onAppStar();

    void queryCavalierOtherInfo(long uid);
}
