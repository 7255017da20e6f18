/*
 * Hands out an AnswerCardModule through the IModuleProxy interface whenever getModule is called.
 */
package com.yy.live.module.pullperson;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

/**
 * module的代理类
 */
public final class AnswerCardModule$$ModuleProxy implements IModuleProxy {
    @Override
    public IEntModule getModule() {
        // Each call builds a new instance; none is cached.
        return new AnswerCardModule();
    }
}
