// Stand-in for the host app's gift broadcast translation API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.gift;

public interface GiftBroadcastTranslateApi {
}
