// Stand-in for the host app's fragment API: the host's login dialog (only called: the recorder answers).
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

public interface BaseFragmentApi {
    void showLoginDialog(Activity activity);
}
