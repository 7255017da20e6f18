// Stand-in for the host app's screen API: the host's login dialog.
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

public interface BaseFragmentApi {
    void showLoginDialog(Context context);
}
