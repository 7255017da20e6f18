/*
 * Static helpers for the live room. The two setters delegate orientation changes to
 * changeOrientation in the sensor package. setNavigationState sets system UI flags on the window's
 * decor view.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.view.View;

import com.yy.mobile.ui.basicfunction.sensor.Orientation;
import com.yy.mobile.ui.basicfunction.sensor.ScreenRotateUtilKt;

/**
 * 直播间横竖屏切换
 */
public class ScreenRotationUtils {

    public static void setScreenLandscape(Activity activity) {
        ScreenRotateUtilKt.changeOrientation(activity, Orientation.LANDSCAPE);
    }

    public static void setScreenPortrait(Activity activity) {
        ScreenRotateUtilKt.changeOrientation(activity, Orientation.PORTRAIT);
    }

    /**
     * 横屏时隐藏导航栏，竖屏时显示
     */
    public static void setNavigationState(Activity activity, boolean isLandscape) {
        View decorView = activity.getWindow().getDecorView();
        // Landscape uses immersive sticky, so a swipe reveals the navigation bar only temporarily;
        // portrait replaces all flags with SYSTEM_UI_FLAG_VISIBLE.
        decorView.setSystemUiVisibility(isLandscape
                ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
