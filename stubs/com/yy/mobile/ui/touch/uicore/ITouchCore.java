// Stand-in for the host app's touch core: whether the live room's screen is cleared.
package com.yy.mobile.ui.touch.uicore;

public interface ITouchCore {
    void setClearScreenSate(boolean clear);

    boolean getClearScreenSate();
}
