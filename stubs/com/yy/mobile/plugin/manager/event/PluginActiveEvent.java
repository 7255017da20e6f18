// Stand-in for the host app's plug-in manager event: a plug-in was activated (or failed to be).
package com.yy.mobile.plugin.manager.event;

public class PluginActiveEvent {
    public final String pluginId;
    public final boolean isSuccess;

    public PluginActiveEvent(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
