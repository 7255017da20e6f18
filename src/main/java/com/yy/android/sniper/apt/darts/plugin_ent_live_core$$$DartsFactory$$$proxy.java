/*
 * A Darts factory for plugin_ent_live_core whose map starts with no entries. getDartsMap returns
 * the field itself, not a copy. getDartsFactoryName returns exactly the class's simple name.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * <h2>Darts注册表工厂类</h2>
 * 模块 plugin_ent_live_core 没有注册拓展类
 */
public final class plugin_ent_live_core$$$DartsFactory$$$proxy implements DartsFactory {

    private Map<Class,Darts> mDartsMap = new HashMap<>();

    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        return "plugin_ent_live_core$$$DartsFactory$$$proxy";
    }
}
