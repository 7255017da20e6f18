// Stand-in for the host app's gift service API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.gift;

public interface IGiftServiceApi {
}
