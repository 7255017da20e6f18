// Stand-in for the host app's string helpers.
package com.yy.mobile.ui.utils;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The first len characters, with "..." when the text is longer. */
    public static String shortString(String s, int len) {
        return s == null || s.length() <= len ? s : s.substring(0, len) + "...";
    }
}
