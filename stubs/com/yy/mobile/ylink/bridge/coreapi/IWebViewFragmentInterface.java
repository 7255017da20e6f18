// Stand-in for the host app's web-view API: what the host's web-view fragment lets a page's owner set.
package com.yy.mobile.ylink.bridge.coreapi;

public interface IWebViewFragmentInterface {
    void setEnablePullRefresh(boolean enable);
}
