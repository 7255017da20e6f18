// Stand-in for the host app's mobile-live service: whether the signed-in user is broadcasting.
package com.yymobile.core.mobilelive;

public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();
}
