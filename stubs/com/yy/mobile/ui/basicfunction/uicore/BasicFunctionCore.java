// Stand-in for the host app's basic-function core: asking to show the screen elements posts the event that the
// live room's components act on. The slide-functions panel is the host's: its openings are counted; the panel's red
// dots are kept by their tags.
package com.yy.mobile.ui.basicfunction.uicore;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasicFunctionCore implements IBasicFunctionCore {
    public int slideFunctionsShown;
    private final List<String> slideMenuRedDots = new CopyOnWriteArrayList<>();

    @Override
    public void showScreenElementsView() {
        RxBus.getDefault().post(new IBasicFunctionClient_onShowScreenElementsView_EventArgs());
    }

    @Override
    public void setScreenOrientation(int orientation) {
    }

    @Override
    public void showSlideFunctionsComponent() {
        slideFunctionsShown++;
    }

    @Override
    public List<String> getSlideMenuRedDotList() {
        return slideMenuRedDots;
    }

    @Override
    public void removeSlideMenuRedDot(String tag) {
        slideMenuRedDots.remove(tag);
    }

    @Override
    public void setLiveRoomBrightnessCache(int brightness) {
    }
}
