// Stand-in for the host app's web-view API: a listener of a web view's page events.
package com.yy.mobile.ylink.bridge.coreapi;

import android.webkit.WebView;

public interface IWebViewEventListener {
    void onPageFinished(WebView view, String url);
}
