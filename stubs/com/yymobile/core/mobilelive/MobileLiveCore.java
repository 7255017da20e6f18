// Stand-in for the host app's mobile-live core, the part that it answers itself: the mobile live that the user is
// broadcasting or watching. Nothing here starts one, so it is an empty one.
package com.yymobile.core.mobilelive;

public class MobileLiveCore {
    private final MobileLiveInfo mCurrent = new MobileLiveInfo();

    public MobileLiveInfo getCurrentMobileLiveInfo() {
        return mCurrent;
    }
}
