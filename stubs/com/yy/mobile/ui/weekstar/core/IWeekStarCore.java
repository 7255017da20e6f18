// Stand-in for the host app's week-star core: the anchor's weekly week-star gifts and the dan-chest grab.
package com.yy.mobile.ui.weekstar.core;

import java.util.List;
import java.util.Map;

public interface IWeekStarCore {
    void setLiveMode(boolean isLiveMode);

    /** The weekly week-star gifts ("type_weekstar_gift_id" each) that the service answered; null before. */
    List<Map<String, String>> getGetWeeklyGift();

    void setGetWeeklyGift();

    void queryPMobGetWeeklyGiftReq();

    void queryGrabChestReq(String chestId);
}
