// Stand-in for the host app's navigation: starts a screen (the host adds its slide-in animation).
package com.yy.mobile.baseapi;

import android.content.Context;
import android.content.Intent;

public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static void slideStartActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void slideStartLiveTemplateActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
