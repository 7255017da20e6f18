// Stand-in for the host app's noble identity of the user, and the sale-noble commission notice.
package com.yymobile.core.noble;

public class EntIdentity {
    /** When the user's noble identity expires (ms); 0: never had one. */
    public static long nobleExpireTime;

    public static boolean isNobleOverDue() {
        return nobleExpireTime < System.currentTimeMillis();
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
