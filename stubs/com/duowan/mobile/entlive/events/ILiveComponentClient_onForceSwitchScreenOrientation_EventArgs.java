// Stand-in for the host app's event: a room (its activity context) is forced to a screen mode (1 landscape, 2 portrait).
package com.duowan.mobile.entlive.events;

import android.content.Context;

public class ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs {
    private final Context context;
    private final int forceScreenMode;

    public ILiveComponentClient_onForceSwitchScreenOrientation_EventArgs(Context context, int forceScreenMode) {
        this.context = context;
        this.forceScreenMode = forceScreenMode;
    }

    public Context getContext() {
        return context;
    }

    public int getForceScreenMode() {
        return forceScreenMode;
    }
}
