/*
 * Hands out a RedPacketModule through the IModuleProxy interface whenever getModule is called.
 */
package com.yy.live.module.redpacket;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

/**
 * module的代理类
 */
public final class RedPacketModule$$ModuleProxy implements IModuleProxy {
    @Override
    public IEntModule getModule() {
        // Each call builds a new instance; none is cached.
        return new RedPacketModule();
    }
}
