// Stand-in for the host app's Hiido statistics service: reports are only sent, so the recorder answers.
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

public interface IHiidoStatisticCore {
    String getHdid();

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label, Property property);

    void sendEventStatistic_Channel(long uid, String eventId, String label);
}
