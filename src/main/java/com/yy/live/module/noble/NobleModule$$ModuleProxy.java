/*
 * Implements IModuleProxy; every getModule call constructs and returns a separate NobleModule
 * instance.
 */
package com.yy.live.module.noble;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class NobleModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new NobleModule();
	}

}
