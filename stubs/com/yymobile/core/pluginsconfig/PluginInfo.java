// Stand-in for the host app's template config: the template plug-in (scene name) of a channel template.
package com.yymobile.core.pluginsconfig;

public class PluginInfo {
    public final String plugin;

    public PluginInfo(String plugin) {
        this.plugin = plugin;
    }
}
