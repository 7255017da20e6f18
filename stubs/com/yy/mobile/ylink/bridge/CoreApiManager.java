// Stand-in for the host app's API registry: the plug-ins put their API implementations (a class, made on first
// use, or an instance); an API interface that nobody put is answered by its recorder (RecordedCalls).
package com.yy.mobile.ylink.bridge;

import com.yymobile.core.ICoreManagerBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public void putApi(Class<?> type, Object impl) {
        apis.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getApi(Class<T> type) {
        Object api = apis.get(type);
        if (api instanceof Class) {
            try {
                api = ((Class<?>) api).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make " + api, e);
            }
            apis.put(type, api);
        }
        if (api == null && type.isInterface()) {
            return ICoreManagerBase.getCore(type);
        }
        return (T) api;
    }
}
