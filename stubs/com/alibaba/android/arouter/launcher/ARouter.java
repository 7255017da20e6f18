// Stand-in for the ARouter library: the app's router. It keeps the route maps that plug-ins add; the pages it
// opens are the host app's, and each navigation is kept in the order it was asked for.
package com.alibaba.android.arouter.launcher;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IPluginInitalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    /** The links navigated to, oldest first. */
    public final List<Uri> navigated = new ArrayList<>();
    private final List<IPluginInitalizer> routeMaps = new CopyOnWriteArrayList<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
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
