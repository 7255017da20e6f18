/*
 * Implements IModuleProxy so each getModule call returns a newly constructed NobleSeatModule
 * instance.
 */
package com.yy.live.module.nobleSeat;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class NobleSeatModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new NobleSeatModule();
	}

}
