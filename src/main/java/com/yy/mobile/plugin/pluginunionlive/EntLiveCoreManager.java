/*
 * Caches the ent core in a static field on first access; init only forces that first fetch.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ent.IEntCore;

/**
 * 插件使用的 ent 服务：启动时取一次，之后由 getCore 给出
 */
public final class EntLiveCoreManager {
    private static IEntCore sEntCore;

    private EntLiveCoreManager() {
    }

    public static void init() {
        getCore();
    }

    /**
     * A null fetch is not cached, so later calls try again.
     */
    public static synchronized IEntCore getCore() {
        if (sEntCore == null) {
            sEntCore = ICoreManagerBase.getEntCore();
        }
        return sEntCore;
    }
}
