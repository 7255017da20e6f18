// Stand-in for the host app's plug-in render API (the plug-in registers its implementation).
package com.yy.mobile.liveapi.plugins;

public interface IPluginRenderApi {
}
