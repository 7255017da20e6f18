// Stand-in for the host app's template config: which template plug-in shows a channel template, as the host's
// config server hands it in (putPlugin, per template id).
package com.yymobile.core.pluginsconfig;

import com.yy.mobile.util.log.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginConfigManager {
    private static final PluginConfigManager INSTANCE = new PluginConfigManager();
    private final Map<String, PluginInfo> plugins = new ConcurrentHashMap<>();

    public static PluginConfigManager getInstance() {
        return INSTANCE;
    }

    public void putPlugin(String templateId, String plugin) {
        plugins.put(templateId, new PluginInfo(plugin));
    }

    public PluginInfo getPlugin(String templateId, long sid, long ssid) {
        return templateId == null ? null : plugins.get(templateId);
    }

    public void requestConfig() {
        MLog.info("PluginConfigManager", "requestConfig");
    }
}
