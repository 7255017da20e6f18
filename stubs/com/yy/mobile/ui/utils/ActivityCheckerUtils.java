// Stand-in for the host app's activity checks: an activity that is there and neither finishing nor destroyed.
package com.yy.mobile.ui.utils;

import android.app.Activity;

public final class ActivityCheckerUtils {
    private ActivityCheckerUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
