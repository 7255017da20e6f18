// Stand-in for the host app's mobile-live server addresses.
package com.yymobile.core.mobilelive;

import com.yy.mobile.util.log.MLog;
import com.yymobile.core.EnvUriSetting;

public final class MobileLiveUriProvider {
    public static final String NOBLE_INFO_CENTER_URL = System.getProperty("yy.uri.host", "https://data.3g.yy.com") + "/noble/center";

    private MobileLiveUriProvider() {
    }

    public static void init(EnvUriSetting setting) {
        MLog.info("MobileLiveUriProvider", "init %s", setting);
    }
}
