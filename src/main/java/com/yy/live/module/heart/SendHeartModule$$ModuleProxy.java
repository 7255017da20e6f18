/*
 * Implements IModuleProxy so each getModule call returns a newly constructed SendHeartModule
 * instance.
 */
package com.yy.live.module.heart;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class SendHeartModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new SendHeartModule();
	}

}
