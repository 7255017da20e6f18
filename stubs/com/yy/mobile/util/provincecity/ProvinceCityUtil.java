// Stand-in for the host app's province and city names. The host's table of names is not here, so a place is
// named by its code.
package com.yy.mobile.util.provincecity;

import android.content.Context;

public final class ProvinceCityUtil {
    private static final ProvinceCityUtil INSTANCE = new ProvinceCityUtil();

    private ProvinceCityUtil() {
    }

    public static ProvinceCityUtil instance(Context context) {
        return INSTANCE;
    }

    public String getProvince(int province) {
        return String.valueOf(province);
    }

    public String getCity(int province, int city) {
        return String.valueOf(city);
    }
}
