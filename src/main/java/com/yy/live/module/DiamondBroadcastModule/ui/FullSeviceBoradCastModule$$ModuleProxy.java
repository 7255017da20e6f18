/*
 * Hands out FullSeviceBoradCastModule instances through IModuleProxy, building one only when
 * getModule runs.
 */
package com.yy.live.module.DiamondBroadcastModule.ui;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class FullSeviceBoradCastModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        // Every call builds a separate instance, so callers never share one.
        return new FullSeviceBoradCastModule();
    }

}
