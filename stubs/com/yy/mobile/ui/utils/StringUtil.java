// Stand-in for the host app's string helpers.
package com.yy.mobile.ui.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
