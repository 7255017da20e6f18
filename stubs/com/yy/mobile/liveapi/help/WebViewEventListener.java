// Stand-in for the host app's live API: a web-view listener whose page events do nothing until overridden.
package com.yy.mobile.liveapi.help;

import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;

public class WebViewEventListener implements IWebViewEventListener {
    @Override
    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onViewCreated(View view) {
    }
}
