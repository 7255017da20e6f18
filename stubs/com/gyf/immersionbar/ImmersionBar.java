// Stand-in for the ImmersionBar library: the height of the system status bar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;

public final class ImmersionBar {
    private ImmersionBar() {
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
