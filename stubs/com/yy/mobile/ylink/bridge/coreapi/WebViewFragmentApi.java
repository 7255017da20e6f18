// Stand-in for the host app's web-view API: the host makes the fragment that shows an H5 page (until the host
// registers it, the recorder answers with no fragment).
package com.yy.mobile.ylink.bridge.coreapi;

import com.yy.mobile.ui.BaseLinkFragment;

public interface WebViewFragmentApi {
    BaseLinkFragment<?, ?> createWebViewFragment(String url, boolean jsSupported, IWebViewEventListener listener, boolean pullRefresh);
}
