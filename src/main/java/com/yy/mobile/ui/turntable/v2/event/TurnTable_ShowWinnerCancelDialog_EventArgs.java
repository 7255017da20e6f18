/*
 * Event payload carrying one flag, fixed at construction and read through getSuccess.
 */
package com.yy.mobile.ui.turntable.v2.event;

/**
 * 关闭面板时取消了大赢家匹配：是否取消成功
 */
public class TurnTable_ShowWinnerCancelDialog_EventArgs {
    private final boolean success;

    public TurnTable_ShowWinnerCancelDialog_EventArgs(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
