// Stand-in for the host app's chat filter core: keeps the bullet-screen state that the channel's settings hand in.
package com.yy.mobile.ui.chatemotion.uicore;

public class LiveFilterCore implements ILiveFilterCore {
    private volatile int bulletScreenState;

    public void setBulletScreenState(int state) {
        bulletScreenState = state;
    }

    @Override
    public int getBulletScreenState() {
        return bulletScreenState;
    }
}
