/*
 * Gives the module loader a new AnchorInfoCardModule on every getModule call, so loads never share
 * an instance.
 */
package com.yy.live.module.anchorInfoCard;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class AnchorInfoCardModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        return new AnchorInfoCardModule();
    }

}
