/*
 * Each call builds and initialises a new ModuleProxyFactory, removes the named entry from it and
 * casts that entry to ELAbsModule.
 */
package com.yy.live.basic;

/**
 * desc: 按模块名称创建单个模块（运行时添加模块用），模块来自 ModuleProxyFactory 的代理表
 */
public final class ELModuleFactory {

    public static ELAbsModule newModuleInstance(String moduleName) {
        ModuleProxyFactory factory = new ModuleProxyFactory();
        factory.init();
        return (ELAbsModule) factory.remove(moduleName);
    }
}
