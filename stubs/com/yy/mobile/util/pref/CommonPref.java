// Stand-in for the host app's common preferences: the app's SharedPreferences file "CommonPref".
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public class CommonPref {
    private static CommonPref sInstance;
    private final SharedPreferences pref;

    private CommonPref(SharedPreferences pref) {
        this.pref = pref;
    }

    public static synchronized CommonPref instance() {
        if (sInstance == null) {
            sInstance = new CommonPref(BasicConfig.getInstance().getAppContext()
                .getSharedPreferences("CommonPref", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public int getInt(String key, int def) {
        return pref.getInt(key, def);
    }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return pref.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
