/*
 * Implements IModuleProxy so each getModule call returns a newly constructed OLBusinessModule
 * instance.
 */
package com.yy.live.module.onlinebusiness;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class OLBusinessModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new OLBusinessModule();
	}

}
