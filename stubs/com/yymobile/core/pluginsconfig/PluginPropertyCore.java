// Stand-in for the host app's plug-in properties: the values that the host put for the plug-in; a key that it did
// not put gives the caller's default.
package com.yymobile.core.pluginsconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginPropertyCore implements IPluginPropertyCore {
    private final Map<String, Object> config = new ConcurrentHashMap<>();

    /** Where the host hands in a property of the plug-in. */
    public void putCustomerConfig(String key, Object value) {
        config.put(key, value);
    }

    @Override
    public Object getCustomerConfig(String key, Object defaultValue) {
        Object value = config.get(key);
        return value != null ? value : defaultValue;
    }
}
