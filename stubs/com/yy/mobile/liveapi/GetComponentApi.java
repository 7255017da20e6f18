// Stand-in for the host app's component lookup API (the plug-in registers its implementation).
package com.yy.mobile.liveapi;

public interface GetComponentApi {
}
