/*
 * Gives the module loader a new ChatModule on every getModule call, so instances are never reused.
 */
package com.yy.live.module.chatmodule;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.duowan.mobile.entlive.domain.IModuleProxy;

public final class ChatModule$$ModuleProxy implements IModuleProxy {

    @Override
    public IEntModule getModule() {
        return new ChatModule();
    }

}
