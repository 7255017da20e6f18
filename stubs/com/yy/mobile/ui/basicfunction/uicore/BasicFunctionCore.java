// Stand-in for the host app's basic-function core: asking to show the screen elements posts the event that the
// live room's components act on; the screen orientation that the room last set (1 portrait, 2 landscape) and the
// room's brightness cache (-1: none) are kept.
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;

public class BasicFunctionCore implements IBasicFunctionCore {
    public int screenOrientation;
    public int liveRoomBrightnessCache;

    @Override
    public void showScreenElementsView() {
        RxBus.getDefault().post(new IBasicFunctionClient_onShowScreenElementsView_EventArgs());
    }

    @Override
    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    @Override
    public void setLiveRoomBrightnessCache(int brightness) {
        liveRoomBrightnessCache = brightness;
    }
}
