/*
 * Implements IModuleProxy so each getModule call returns a newly constructed LuckyListModule
 * instance.
 */
package com.yy.live.module.luckylist;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class LuckyListModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new LuckyListModule();
	}

}
