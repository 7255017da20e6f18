/*
 * Implements IModuleProxy; every getModule call constructs and returns a separate GiftDanMu
 * instance.
 */
package com.yy.live.module.giftdanmu;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class GiftDanMu$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new GiftDanMu();
	}

}
