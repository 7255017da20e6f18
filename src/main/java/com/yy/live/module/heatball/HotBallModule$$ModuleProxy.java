/*
 * Implements IModuleProxy; every getModule call constructs and returns a separate HotBallModule
 * instance.
 */
package com.yy.live.module.heatball;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class HotBallModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new HotBallModule();
	}

}
