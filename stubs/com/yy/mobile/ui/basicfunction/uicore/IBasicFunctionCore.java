// Stand-in for the host app's basic-function core of the live room.
package com.yy.mobile.ui.basicfunction.uicore;

import java.util.List;

public interface IBasicFunctionCore {
    void showScreenElementsView();

    void setScreenOrientation(int orientation);

    void showSlideFunctionsComponent();

    List<String> getSlideMenuRedDotList();

    void removeSlideMenuRedDot(String tag);

    void setLiveRoomBrightnessCache(int brightness);
}
