// Stand-in for the host app's event: the week-star service hands in a dan chest that the viewers may grab.
package com.duowan.mobile.entlive.events;

public class IWeekStarClient_onShowGrabChest_EventArgs {
    private final long mAnchorId;
    private final String mAnchorNick;
    private final int mDanGrade;
    private final String mChestId;

    public IWeekStarClient_onShowGrabChest_EventArgs(long anchorId, String anchorNick, int danGrade, String chestId) {
        mAnchorId = anchorId;
        mAnchorNick = anchorNick;
        mDanGrade = danGrade;
        mChestId = chestId;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public String getAnchorNick() {
        return mAnchorNick;
    }

    public int getDanGrade() {
        return mDanGrade;
    }

    public String getChestId() {
        return mChestId;
    }
}
