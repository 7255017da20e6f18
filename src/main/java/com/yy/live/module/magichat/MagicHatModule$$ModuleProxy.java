/*
 * Implements IModuleProxy so each getModule call returns a newly constructed MagicHatModule
 * instance.
 */
package com.yy.live.module.magichat;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class MagicHatModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new MagicHatModule();
	}

}
