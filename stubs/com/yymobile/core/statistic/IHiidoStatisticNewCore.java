// Stand-in for the host app's Hiido statistics service (event with properties): only sent, so the recorder answers.
package com.yymobile.core.statistic;

import java.util.Map;

public interface IHiidoStatisticNewCore {
    void sendEventStatistic(String eventId, String label, Map<String, String> properties);
}
