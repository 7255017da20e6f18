// Stand-in for the host app's mobile-live data: a mobile live's anchor and where it is broadcast from.
package com.yymobile.core.mobilelive;

public class MobileLiveInfo {
    public long anchorUid;
    public String location;
}
