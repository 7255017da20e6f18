// Stand-in for the host app's view helpers.
package com.yy.mobile.base.utils;

import android.view.View;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Sets the visibility of a view that may be missing. */
    public static void v(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
