package com.yy.mobile.ui.profile.ui;

/**
 * 弹幕开关 bead 所在的页面：能弹出提示
 */
public interface DanmuContext extends InteractiveExpandContext {
    void toast(int resId);
}
