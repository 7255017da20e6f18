// Stand-in for the host app's JS API modules: the plug-ins add their methods to the host's modules.
package com.yy.jsapi;

import com.yy.mobile.util.log.MLog;

public enum JsApiModuleManager {
    INSTANCE;

    public void addMethod() {
        MLog.info("JsApiModuleManager", "addMethod");
    }
}
