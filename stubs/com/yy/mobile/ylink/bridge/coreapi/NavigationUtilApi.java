// Stand-in for the host app's navigation API: opening the host's pages is only asked, so the recorder answers.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;

public interface NavigationUtilApi {
    void toJSSupportedWebView(Activity activity, String url);

    void toBindPhoneNumberActivity(Activity activity, boolean fromLogin);

    void toProfile(Context context, long uid, int from);
}
