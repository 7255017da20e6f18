/*
 * Implements IModuleProxy; every getModule call constructs and returns a separate GiftModule
 * instance.
 */
package com.yy.live.module.giftmodule;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class GiftModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new GiftModule();
	}

}
