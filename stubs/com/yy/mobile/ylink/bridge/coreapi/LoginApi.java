// Stand-in for the host app's sign-in API: nothing registers it on this machine, so the recorder answers.
package com.yy.mobile.ylink.bridge.coreapi;

public interface LoginApi {
    boolean isLogined();
}
