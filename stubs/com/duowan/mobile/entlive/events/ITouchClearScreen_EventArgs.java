// Stand-in for the host app's event: the live room's screen was cleared (true) or restored (false).
package com.duowan.mobile.entlive.events;

public class ITouchClearScreen_EventArgs {
    private final boolean mCleanSceen;

    public ITouchClearScreen_EventArgs(boolean cleanSceen) {
        mCleanSceen = cleanSceen;
    }

    public boolean getCleanSceen() {
        return mCleanSceen;
    }
}
