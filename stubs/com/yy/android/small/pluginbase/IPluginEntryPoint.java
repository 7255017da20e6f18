// Stand-in for the host's plug-in framework (small): a plug-in's entry point, which the host initialises once,
// sends commands (intent, activity, layout) and terminates.
package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public interface IPluginEntryPoint {
    void initialize(IPluginManager pluginManager);

    void mainEntry(Intent intent, Activity context, ViewGroup layout);

    void terminate(IPluginManager pluginManager);

    IPluginManager pluginManager();
}
