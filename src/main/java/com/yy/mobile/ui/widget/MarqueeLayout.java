/*
 * A FrameLayout with one helper that cancels any running view animation and scrolls its content
 * back to the origin.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 跑马灯容器
 */
public class MarqueeLayout extends FrameLayout {
    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 停止滚动，回到起点 */
    public void reserverAnimation() {
        clearAnimation();
        scrollTo(0, 0);
    }
}
