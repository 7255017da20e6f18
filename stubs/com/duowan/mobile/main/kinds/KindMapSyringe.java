// Stand-in for the host's AB-test library (Kinds): a plug-in's generated experiment registry.
package com.duowan.mobile.main.kinds;

import com.duowan.mobile.main.kinds.wrapper.KindWrapper;

import java.util.Map;

public interface KindMapSyringe {
    void injectFeatureInto(Map<String, Class<? extends Kind>> sFeatureMap,
        Map<Class<? extends Kind>, Class<? extends KindWrapper>> sKindWrapperClassMap);
}
