// Stand-in for the host app's per-account preferences: the app's SharedPreferences file of that uid.
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

public class AccountPref {
    private final SharedPreferences pref;

    private AccountPref(SharedPreferences pref) {
        this.pref = pref;
    }

    public static AccountPref instance(long uid) {
        return new AccountPref(BasicConfig.getInstance().getAppContext()
            .getSharedPreferences("AccountPref" + uid, Context.MODE_PRIVATE));
    }

    public String getString(String key, String def) {
        return pref.getString(key, def);
    }

    public void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public long getLong(String key, long def) {
        return pref.getLong(key, def);
    }

    public void putLong(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }
}
