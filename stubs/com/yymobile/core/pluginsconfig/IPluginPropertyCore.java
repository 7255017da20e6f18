// Stand-in for the host app's plug-in properties: the host's customer configuration of the plug-in.
package com.yymobile.core.pluginsconfig;

public interface IPluginPropertyCore {
    Object getCustomerConfig(String key, Object defaultValue);
}
