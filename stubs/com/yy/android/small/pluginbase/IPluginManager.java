// Stand-in for the host's plug-in framework (small): the manager that loads the plug-ins.
package com.yy.android.small.pluginbase;

public interface IPluginManager {
    boolean isActived(String pluginId);
}
