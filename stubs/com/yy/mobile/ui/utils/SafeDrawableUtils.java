// Stand-in for the host app's drawable helper: a resource drawable of the app, or null when it can't be had.
package com.yy.mobile.ui.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.yy.mobile.config.BasicConfig;

public final class SafeDrawableUtils {
    private SafeDrawableUtils() {
    }

    public static Drawable getDrawable(int resId) {
        try {
            return BasicConfig.getInstance().getAppContext().getResources().getDrawable(resId, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
