// Stand-in for the host app's event: a plug-in's entry (its core) is ready.
package com.yy.mobile.plugin;

public class PluginEntryEvent {
    public final String pluginId;
    public final boolean isSuccess;

    public PluginEntryEvent(String pluginId, boolean isSuccess) {
        this.pluginId = pluginId;
        this.isSuccess = isSuccess;
    }
}
