// Stand-in for the host app's medal protocol: the kinds of medal data asked for.
package com.yymobile.core.cavalier;

public final class TaskProtocol {
    private TaskProtocol() {
    }

    public static final class MEDAL_TYPE {
        public static final int MOB_DATA_ALL = 0;
        public static final int MOB_DATA_CARD = 1;
    }
}
