/*
 * Implements IModuleProxy by building and returning a new ConfessionWallModule instance on every
 * getModule call.
 */
package com.yy.live.module.comfessionwallmodule;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class ConfessionWallModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new ConfessionWallModule();
	}

}
