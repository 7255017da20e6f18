/*
 * Implements IModuleProxy so each getModule call returns a newly constructed ExtendLayoutModule
 * instance.
 */
package com.yy.live.module.extend;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class ExtendLayoutModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new ExtendLayoutModule();
	}

}
