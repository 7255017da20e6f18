// Stand-in for the host app's newer statistics core (only called: the recorder answers).
package com.yymobile.core.statistic;

import java.util.Map;

public interface IHiidoStatisticNewCore {
    void sendEventStatistic(String eventId, String label);

    void sendEventStatistic(String eventId, String label, Map<String, String> properties);
}
