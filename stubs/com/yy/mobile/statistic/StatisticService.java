// Stand-in for the host app's statistics: one running measure of each kind.
package com.yy.mobile.statistic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds one model per class lazily through its no-argument constructor, then reuses it.
 */
public final class StatisticService {
    private static final StatisticService INSTANCE = new StatisticService();
    private final Map<Class<?>, StatisticDataModelBase> models = new ConcurrentHashMap<>();

    public static StatisticService instance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends StatisticDataModelBase> T get(Class<T> type) {
        StatisticDataModelBase model = models.get(type);
        if (model == null) {
            try {
                model = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            models.put(type, model);
        }
        return (T) model;
    }
}
