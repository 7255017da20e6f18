// Stand-in for the host app's statistics service (Hiido).
package com.yymobile.core.statistic;

import java.util.Map;

public interface IHiidoStatisticNewCore {
    void sendEventStatistic(String eventId, String label, Map<String, String> property);
}
