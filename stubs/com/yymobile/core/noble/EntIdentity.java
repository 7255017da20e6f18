// Stand-in for the host app's noble identity of the user, the sale-noble commission notice, and the address of the
// week-star page (on the server that the system property "yy.uri.host" names).
package com.yymobile.core.noble;

public class EntIdentity {
    /** When the user's noble identity expires (ms); 0: never had one. */
    public static long nobleExpireTime;

    public static boolean isNobleOverDue() {
        return nobleExpireTime < System.currentTimeMillis();
    }

    public static String appendWeekStarParams() {
        return System.getProperty("yy.uri.host", "https://data.3g.yy.com") + "/weekStar/index.html";
    }

    public static class UserNobleInfo {
        public static int level;
        public static int actNobleType;
    }

    public static class SaleNobelCommissionWarn {
        public long buyUid;
        public String msg;
    }
}
