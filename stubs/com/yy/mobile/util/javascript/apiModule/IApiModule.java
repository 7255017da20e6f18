// Stand-in for the host app's JS bridge: a JS API module.
package com.yy.mobile.util.javascript.apiModule;

public interface IApiModule {
    interface IJSCallback {
    }
}
