/*
 * An immutable bus event carrying the index of the turntable tab to switch to.
 */
package com.yy.mobile.ui.turntable.v2.event;

/**
 * 切换转盘面板的 tab：0 欢乐转盘，1 大赢家
 */
public class TurnTable_TabChanged_EventArgs {
    private final int tab;

    public TurnTable_TabChanged_EventArgs(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
