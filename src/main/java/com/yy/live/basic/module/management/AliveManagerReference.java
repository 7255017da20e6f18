/*
 * Keeps a list of module managers from their created callback until their destroyed callback. It
 * logs the component name and the current count on each change.
 */
package com.yy.live.basic.module.management;

import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 当前存活（已创建、未销毁）的模块管理器
 */
final class AliveManagerReference {
    private static final String TAG = "AliveManagerReference";
    /**
     * Both methods lock on the class, so calls from different threads do not interleave. Adding a
     * manager twice counts it twice, and removing one never added leaves the count as it was.
     */
    private static final List<ModuleManagerOperator> ALIVE = new ArrayList<>();

    static synchronized void callWhenOnCreated(ModuleManagerOperator manager) {
        ALIVE.add(manager);
        MLog.info(TAG, "created: %s, alive: %d", manager.getAttachedComponentName(), ALIVE.size());
    }

    static synchronized void callWhenOnDestoried(ModuleManagerOperator manager) {
        ALIVE.remove(manager);
        MLog.info(TAG, "destroyed: %s, alive: %d", manager.getAttachedComponentName(), ALIVE.size());
    }
}
