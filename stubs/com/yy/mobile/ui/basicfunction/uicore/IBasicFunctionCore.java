// Stand-in for the host app's basic-function core of the live room.
package com.yy.mobile.ui.basicfunction.uicore;

public interface IBasicFunctionCore {
    void showScreenElementsView();

    void setScreenOrientation(int orientation);

    void setLiveRoomBrightnessCache(int brightness);
}
