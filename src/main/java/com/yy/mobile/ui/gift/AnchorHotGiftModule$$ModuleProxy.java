/*
 * Module factory whose getModule builds a new AnchorHotGiftModule on every call instead of reusing
 * one.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class AnchorHotGiftModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        return new AnchorHotGiftModule();
    }

}
