// Stand-in for the host app's week-star core (only called: the recorder answers).
package com.yy.mobile.ui.weekstar.core;

public interface IWeekStarCore {
    void setLiveMode(boolean isLiveMode);
}
