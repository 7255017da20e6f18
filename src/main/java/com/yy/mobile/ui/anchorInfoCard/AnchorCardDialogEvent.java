/*
 * Event object telling listeners whether the anchor info card dialog should be shown or hidden.
 */
package com.yy.mobile.ui.anchorInfoCard;

/**
 * 主播信息卡弹窗事件（如打开真爱面板时）
 */
public class AnchorCardDialogEvent {
    public final boolean show;

    public AnchorCardDialogEvent(boolean show) {
        this.show = show;
    }
}
