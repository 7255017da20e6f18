// Stand-in for the host's AB-test library (Kinds): maps an experiment's values to its variant classes.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;

import java.util.HashMap;
import java.util.Map;

public abstract class KindWrapper<T extends Kind> {
    private final KindStorage storage;
    private final String key;
    private final String defaultValue;
    private final Map<String, Class<? extends T>> variants = new HashMap<>();

    protected KindWrapper(KindStorage storage, String key, String defaultValue) {
        this.storage = storage;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    protected abstract void initializeIndex();

    protected void mapIndex(String value, int index, Class<? extends T> clz) {
        variants.put(value, clz);
    }

    public T getKind() {
        if (variants.isEmpty()) {
            initializeIndex();
        }
        Class<? extends T> clz = variants.get(storage.getString(key, defaultValue));
        if (clz == null) {
            clz = variants.get(defaultValue);
        }
        try {
            return clz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
