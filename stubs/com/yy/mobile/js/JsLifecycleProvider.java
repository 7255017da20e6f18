// Stand-in for the host app's JS bridge: a JS API object to release with its page.
package com.yy.mobile.js;

public interface JsLifecycleProvider {
    void release();
}
