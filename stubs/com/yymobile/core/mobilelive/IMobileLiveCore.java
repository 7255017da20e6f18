// Stand-in for the host app's mobile-live service: whether the logged-in user is the one broadcasting.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();
}
