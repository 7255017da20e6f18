/*
 * Hands out a NewTurnTableModule through the IModuleProxy interface whenever getModule is called.
 */
package com.yy.live.module.turntable;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

/**
 * module的代理类
 */
public final class NewTurnTableModule$$ModuleProxy implements IModuleProxy {
    @Override
    public IEntModule getModule() {
        // Each call builds a new instance, so callers never share one.
        return new NewTurnTableModule();
    }
}
