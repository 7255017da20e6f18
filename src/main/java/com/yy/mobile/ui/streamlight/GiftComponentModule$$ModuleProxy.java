/*
 * Hands out GiftComponentModule instances to callers that only know the IModuleProxy interface.
 */
package com.yy.mobile.ui.streamlight;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class GiftComponentModule$$ModuleProxy implements IModuleProxy {
    public IEntModule getModule() {
        // Each call builds a new module; none is cached.
        return new GiftComponentModule();
    }
}
