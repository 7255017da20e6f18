// Stand-in for the host app's logger: writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class MLog {
    private MLog() {
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 || msg == null ? String.valueOf(msg) : String.format(msg, args);
    }

    public static boolean isLogLevelAboveDebug() {
        return false;
    }

    public static void debug(Object tag, String msg, Object... args) {
        Log.d(String.valueOf(tag), format(msg, args));
    }

    public static void info(Object tag, String msg, Object... args) {
        Log.i(String.valueOf(tag), format(msg, args));
    }

    public static void warn(Object tag, String msg, Object... args) {
        Log.w(String.valueOf(tag), format(msg, args));
    }

    public static void error(Object tag, String msg, Object... args) {
        Log.e(String.valueOf(tag), format(msg, args));
    }

    public static void error(Object tag, String msg, Throwable t, Object... args) {
        Log.e(String.valueOf(tag), format(msg, args), t);
    }

    public static void error(Object tag, Throwable t) {
        Log.e(String.valueOf(tag), "", t);
    }
}
