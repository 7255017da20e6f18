// Stand-in for the host app's screen helper: the running app's screen size.
package com.yy.mobile.util;

import com.yy.mobile.config.BasicConfig;

public class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    public int getWidthPixels() {
        return BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int dip2px(int dp) {
        return DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), dp);
    }
}
