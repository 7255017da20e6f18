/*
 * Hands out BigGiftEffectModule instances through IModuleProxy, building one only when asked.
 */
package com.yy.live.module.BigGiftEffectModule;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class BigGiftEffectModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        // Each call returns a new instance, since nothing is cached.
        return new BigGiftEffectModule();
    }

}
