package com.yy.mobile.ui.profile.ui;

import android.content.Context;

/**
 * 横竖屏切换 bead 所在的页面：强制横竖屏事件按页面的 Context 区分
 */
public interface RotationContext extends InteractiveExpandContext {
    Context getActivityContext();
}
