// Stand-in for the host's AB-test library (Kinds): loads the plug-ins' experiment registries and hands out the
// variant of an experiment for the value in its storage.
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.HashMap;
import java.util.Map;

public final class Kinds {
    private static final Map<String, Class<? extends Kind>> FEATURES = new HashMap<>();
    private static final Map<Class<? extends Kind>, Class<? extends KindWrapper>> WRAPPERS = new HashMap<>();
    private static final KindStorage STORAGE = new KindStorage();

    private Kinds() {
    }

    public static KindStorage storage() {
        return STORAGE;
    }

    public static synchronized void addFeatureMap(String[] syringeNames) {
        for (String name : syringeNames) {
            try {
                ((KindMapSyringe) Class.forName(name).getDeclaredConstructor().newInstance())
                    .injectFeatureInto(FEATURES, WRAPPERS);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no kinds registry " + name, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Kind> T of(Class<T> kind) {
        Class<? extends KindWrapper> wrapperClz = WRAPPERS.get(kind);
        if (wrapperClz == null) {
            throw new IllegalArgumentException("unknown kind " + kind.getName());
        }
        try {
            KindWrapper<T> wrapper = wrapperClz.getConstructor(KindStorage.class, Class.class).newInstance(STORAGE, kind);
            return wrapper.getKind();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
