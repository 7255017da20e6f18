/*
 * Hands out ActMedalModule instances through IModuleProxy, building one only on request.
 */
package com.yy.live.module.actMedal;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class ActMedalModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        // Each call returns a new instance, since nothing is cached.
        return new ActMedalModule();
    }

}
