// Stand-in for the host app's chat filter core of the live room.
package com.yy.mobile.ui.chatemotion.uicore;

public interface ILiveFilterCore {
    /** The channel's bullet-screen state; 1 turns the danmu off. */
    int getBulletScreenState();
}
