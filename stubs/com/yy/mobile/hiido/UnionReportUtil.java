// Stand-in for the host app's statistics report: the reports are only recorded.
package com.yy.mobile.hiido;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnionReportUtil {
    /** The reports sent, oldest first: uid, event id, label, then the values. */
    public static final List<Object[]> REPORTS = new CopyOnWriteArrayList<>();

    private UnionReportUtil() {
    }

    public static void onReport(long uid, String eventId, String label, Map<String, String> values) {
        REPORTS.add(new Object[] {uid, eventId, label, values});
    }
}
