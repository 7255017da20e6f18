/*
 * Implements IModuleProxy; every getModule call constructs and returns a separate NobleMall
 * instance.
 */
package com.yy.live.module.noblemall;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class NobleMall$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new NobleMall();
	}

}
