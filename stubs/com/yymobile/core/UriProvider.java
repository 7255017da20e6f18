// Stand-in for the host app's server addresses. The host comes from the system property "yy.uri.host".
package com.yymobile.core;

public final class UriProvider {
    public static String FOLLOW_GUIDE;

    static {
        init(EnvUriSetting.getUriSetting());
    }

    private UriProvider() {
    }

    public static void init(EnvUriSetting setting) {
        String host = System.getProperty("yy.uri.host", "https://data.3g.yy.com");
        FOLLOW_GUIDE = host + "/config/common/list";
    }
}
