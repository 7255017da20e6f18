package com.yymobile.core.newpk;

/**
 * What the gift PK keeps across the notices of one activity: the highest score of the draft's anchors so far,
 * which a following anchor's bar is measured against. Cleared when the activity ends or the channel changes.
 */
public class NewPkActivitiesGiftDataCore {
    private static final NewPkActivitiesGiftDataCore INSTANCE = new NewPkActivitiesGiftDataCore();
    private long highestPicks;

    public static NewPkActivitiesGiftDataCore getInstance() {
        return INSTANCE;
    }

    /** Takes an anchor's score into account and gives the highest score so far. */
    public synchronized long updateHighestPicks(long picks) {
        highestPicks = Math.max(highestPicks, picks);
        return highestPicks;
    }

    public synchronized void resetCore() {
        highestPicks = 0;
    }
}
