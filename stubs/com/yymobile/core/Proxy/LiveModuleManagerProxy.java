// Stand-in for the host app's live-module manager: keeps the closed-loop data of a gift that lacked money, which the
// host's recharge flow reads.
package com.yymobile.core.Proxy;

import java.util.Map;

public final class LiveModuleManagerProxy {
    private static final LiveModuleManagerProxy INSTANCE = new LiveModuleManagerProxy();
    private volatile Map<String, String> closedLoopExtendMap;

    public static LiveModuleManagerProxy getInstance() {
        return INSTANCE;
    }

    public void setClosedLoopExtendMap(Map<String, String> extend) {
        closedLoopExtendMap = extend;
    }

    public Map<String, String> getClosedLoopExtendMap() {
        return closedLoopExtendMap;
    }
}
