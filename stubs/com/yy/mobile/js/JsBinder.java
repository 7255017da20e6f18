// Stand-in for the host app's JS bridge: a generated binder that answers the JS calls of one module.
package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface JsBinder {
    void inject();

    String invoke(String key, String content, IApiModule.IJSCallback callback, JsApiParam param);

    void release();

    boolean contains(String method);

    String getModuleName();
}
