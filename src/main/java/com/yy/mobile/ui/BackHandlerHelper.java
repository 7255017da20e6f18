/*
 * Consumes a back press by popping the activity's fragment back stack when it has entries.
 * Otherwise it returns false so the caller can fall back to default handling.
 */
package com.yy.mobile.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 返回键先交给页面里的 fragment：有入栈的 fragment 时先关掉它
 */
public final class BackHandlerHelper {
    private BackHandlerHelper() {
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
