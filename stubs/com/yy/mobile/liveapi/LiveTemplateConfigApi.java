// Stand-in for the host app's live template config API (the plug-in registers its implementation).
package com.yy.mobile.liveapi;

public interface LiveTemplateConfigApi {
}
