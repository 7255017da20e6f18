// Stand-in for the host app's mic API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.mic;

public interface IMicApi {
}
