// Stand-in for the host's plug-in framework (small): activating a plug-in initialises its entry point, marks it
// active and posts PluginActiveEvent.
package com.yy.android.small.plugin;

import com.yy.android.small.pluginbase.IPluginEntryPoint;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.manager.event.PluginActiveEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public enum PluginManager implements IPluginManager {
    INSTANCE;

    private final Set<String> actived = new CopyOnWriteArraySet<>();

    public void activate(String pluginId, IPluginEntryPoint entryPoint) {
        entryPoint.initialize(this);
        actived.add(pluginId);
        RxBus.getDefault().post(new PluginActiveEvent(pluginId, true));
    }

    @Override
    public boolean isActived(String pluginId) {
        return actived.contains(pluginId);
    }
}
