// Stand-in for ARouter: a plug-in's route-map initializer, which puts each of its routes (path -> class) into the map.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IPluginInitalizer {
    void loadInto(Map<String, Class<?>> routes);
}
