/*
 * Hands out a TopWebDialogModule through the IModuleProxy interface whenever getModule is called.
 */
package com.yy.live.module.webdialog;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

/**
 * module的代理类
 */
public final class TopWebDialogModule$$ModuleProxy implements IModuleProxy {
    @Override
    public IEntModule getModule() {
        // Each call builds a new instance, so callers never share one.
        return new TopWebDialogModule();
    }
}
