// Stand-in for ARouter: a plug-in's generated route-map initializer.
package com.alibaba.android.arouter.facade.template;

public interface IPluginInitalizer {
}
