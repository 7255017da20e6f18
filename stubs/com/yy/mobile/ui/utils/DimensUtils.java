// Stand-in for the host app's dimension helper: dp to pixels, as DensityUtil.
package com.yy.mobile.ui.utils;

import android.content.Context;

public final class DimensUtils {
    private DimensUtils() {
    }

    public static int dip2pixel(Context context, float dip) {
        return DensityUtil.dip2px(context, dip);
    }
}
