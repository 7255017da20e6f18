// Stand-in for the host app's activity check: an activity that exists and is neither finishing nor destroyed.
package com.yy.mobile.ui.utils;

import android.app.Activity;

public final class ActivityCheckerUtils {
    private ActivityCheckerUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
