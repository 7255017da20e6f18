// Stand-in for the host app's plug-in centre API (the plug-in registers its implementation).
package com.yymobile.liveapi.plugincenter;

public interface PluginCenterApi {
}
