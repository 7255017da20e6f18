// Stand-in for the host app's touch core: keeps the clear-screen state that the swipe layer sets.
package com.yy.mobile.ui.touch.uicore;

public class TouchCore implements ITouchCore {
    private volatile boolean clearScreen;

    @Override
    public void setClearScreenSate(boolean clear) {
        clearScreen = clear;
    }

    @Override
    public boolean getClearScreenSate() {
        return clearScreen;
    }
}
