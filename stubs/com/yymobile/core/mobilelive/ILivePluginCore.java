// Stand-in for the host app's live plug-in service (a core the plug-in implements).
package com.yymobile.core.mobilelive;

public interface ILivePluginCore {
}
