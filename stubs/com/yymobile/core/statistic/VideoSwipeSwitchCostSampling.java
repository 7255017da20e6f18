// Stand-in for the host app's statistics: the measure of the time from a swipe to the next channel's video.
package com.yymobile.core.statistic;

import com.yy.mobile.statistic.StatisticDataModelBase;

public class VideoSwipeSwitchCostSampling extends StatisticDataModelBase {
    /** Set when the running measure was dropped. */
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
