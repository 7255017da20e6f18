// Stand-in for the host app's replay danmu service (a core the plug-in implements).
package com.yymobile.core.mobilelive;

public interface IMobileLiveReplayDanmuCore {
}
