/*
 * Implements IModuleProxy; every getModule call constructs and returns a separate PKModule
 * instance.
 */
package com.yy.live.module.pk;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class PKModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new PKModule();
	}

}
