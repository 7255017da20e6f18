// Stand-in for the host app's screen rotation API (the plug-in registers its implementation).
package com.yy.mobile.liveapi;

public interface ScreenRotationApi {
}
