// Stand-in for the host app's plug-in property keys.
package com.yymobile.core.pluginsconfig;

public enum PluginPropertyKey {
    NetWorkLossTips,
    NoblePrivilegeLayout,
    UserInfoCardUseReserve,
    ShareTips;

    public String getKey() {
        return name();
    }
}
