// Stand-in for the ARouter library: the app's router. It keeps the route maps that plug-ins add; a link that no
// route map holds is a page of the host app, and each navigation is kept in the order it was asked for.
package com.alibaba.android.arouter.launcher;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.PluginInitalizer;
import com.alibaba.android.arouter.facade.template.IPluginInitalizer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    /** The links navigated to, oldest first. */
    public final List<Uri> navigated = new ArrayList<>();
    private final Map<String, Class<?>> routes = new ConcurrentHashMap<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri);
    }

    /** Fills the target's @PluginInitalizer fields with the route map generated beside it, X$$PluginInitalizer. */
    public void inject(Object target) {
        try {
            for (Field field : target.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(PluginInitalizer.class)) {
                    field.set(target, Class.forName(target.getClass().getName() + "$$PluginInitalizer")
                        .getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addPluginRouteMap(IPluginInitalizer initalizer) {
        if (initalizer != null) {
            initalizer.loadInto(routes);
        }
    }

    /** The class routed under the path, or null. */
    public Class<?> route(String path) {
        return path == null ? null : routes.get(path);
    }
}
