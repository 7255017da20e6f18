// Stand-in for the host app's event: the week-star service tells the anchor's week-star gift icon and rank.
package com.duowan.mobile.entlive.events;

public class IWeekStarClient_onShowWeekStar_EventArgs {
    public final String mGiftIcon;
    public final String mRank;
    public final String mType;
    public final String mLiveType;

    public IWeekStarClient_onShowWeekStar_EventArgs(String giftIcon, String rank, String type, String liveType) {
        mGiftIcon = giftIcon;
        mRank = rank;
        mType = type;
        mLiveType = liveType;
    }
}
