// Stand-in for the host app's login API: whether the user is signed in (the host's sign-in state, LoginUtil).
package com.yy.mobile.ylink.bridge.coreapi;

public interface LoginApi {
    boolean isLogined();
}
