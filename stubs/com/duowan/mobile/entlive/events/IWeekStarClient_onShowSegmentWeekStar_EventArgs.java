// Stand-in for the host app's event: the week-star service tells the anchor's segment (dan) with its gift icon.
package com.duowan.mobile.entlive.events;

public class IWeekStarClient_onShowSegmentWeekStar_EventArgs {
    public final String mUrl;
    public final String mDanInfo;

    public IWeekStarClient_onShowSegmentWeekStar_EventArgs(String url, String danInfo) {
        mUrl = url;
        mDanInfo = danInfo;
    }
}
