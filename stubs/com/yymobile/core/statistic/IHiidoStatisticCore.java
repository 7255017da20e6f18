// Stand-in for the host app's statistics core (only called: the recorder answers).
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

public interface IHiidoStatisticCore {
    void sendEventStatistic(long uid, String eventId, String label, Property property);
}
