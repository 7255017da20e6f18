// Stand-in for the host app's Hiido statistics service: reports are only sent, so the recorder answers.
package com.yymobile.core.statistic;

public interface IHiidoStatisticCore {
    String getHdid();

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic_Channel(long uid, String eventId, String label);
}
