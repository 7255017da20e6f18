// Stand-in for ARouter: keeps the route maps that plug-ins add.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.template.IPluginInitalizer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final List<IPluginInitalizer> routeMaps = new CopyOnWriteArrayList<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Fills the target's @PluginInitalizer fields with the plug-in's generated initializer (none is generated here). */
    public void inject(Object target) {
    }

    public void addPluginRouteMap(IPluginInitalizer initalizer) {
        if (initalizer != null) {
            routeMaps.add(initalizer);
        }
    }
}
