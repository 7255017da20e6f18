// Stand-in for the host app's live SDK adapter: the app id that the sign-in SDK issues tickets for.
package com.yy.mobile.sdkwrapper.yylive.sdkadapt;

public final class SdkAdapter {
    public static final String YY_APP_ID = "yym";

    private SdkAdapter() {
    }
}
