/*
 * Implements IModuleProxy so each getModule call returns a newly constructed CommonTipModule
 * instance.
 */
package com.yy.live.module.commontip;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class CommonTipModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new CommonTipModule();
	}

}
