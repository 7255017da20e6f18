/*
 * The big-winner tab page: a BigWinnerComponent created through a newInstance that has the same
 * signature as TurnTableFragment's.
 */
package com.yy.mobile.ui.turntable.v2;

import com.yy.mobile.ui.turntable.v2.bigwinner.BigWinnerComponent;

/**
 * 转盘面板的大赢家 tab（大赢家不用转盘的动效资源）
 */
public class WinnerFragment extends BigWinnerComponent {

    /**
     * filePath is ignored.
     */
    public static WinnerFragment newInstance(String filePath) {
        return new WinnerFragment();
    }
}
