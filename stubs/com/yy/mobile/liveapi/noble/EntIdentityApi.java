// Stand-in for the host app's ent identity API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.noble;

public interface EntIdentityApi {
}
