// Stand-in for the host app's channel link API (the plug-in registers its implementation).
package com.yy.mobile.liveapi;

public interface ChannelLinkApi {
}
