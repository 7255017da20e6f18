/*
 * Hands out a RichTopModule through the IModuleProxy interface whenever getModule is called.
 */
package com.yy.live.module.richtop;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

/**
 * module的代理类
 */
public final class RichTopModule$$ModuleProxy implements IModuleProxy {
    @Override
    public IEntModule getModule() {
        // Each call builds a new instance; none is cached.
        return new RichTopModule();
    }
}
