/*
 * Exposes LiveCloseLoopModule through the IModuleProxy interface.
 */
package com.yy.live.module.livecloseloop

import com.duowan.mobile.entlive.domain.IEntModule
import com.duowan.mobile.entlive.domain.IModuleProxy

class `LiveCloseLoopModule$$ModuleProxy` : IModuleProxy {
    /**
     * Each call constructs a new module; none is cached.
     */
    override fun getModule(): IEntModule = LiveCloseLoopModule()
}
