/*
 * Implements IModuleProxy by building and returning a new CommonFuncNoticeModule instance on every
 * getModule call.
 */
package com.yy.live.module.commonfuncnotice;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class CommonFuncNoticeModule$$ModuleProxy implements IModuleProxy {

	@Override
	public IEntModule getModule() {
		return new CommonFuncNoticeModule();
	}

}
