/*
 * Hands out LeftTopWebViewModule instances through IModuleProxy, building one only on request.
 */
package com.yy.live.module.LeftTopWebView;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class LeftTopWebViewModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        // Every call builds a separate instance, with no caching.
        return new LeftTopWebViewModule();
    }

}
