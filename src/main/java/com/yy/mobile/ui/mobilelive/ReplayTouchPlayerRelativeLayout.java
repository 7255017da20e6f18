/*
 * Adapts the view's standard click handling to a single-method ClickListener.
 */
package com.yy.mobile.ui.mobilelive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 回放视频的区域，点击时通知 ClickListener
 */
public class ReplayTouchPlayerRelativeLayout extends RelativeLayout {

    public interface ClickListener {
        void onClick();
    }

    public ReplayTouchPlayerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces the previous listener, since a View keeps one OnClickListener. A null
     * listener fails only when the view is actually clicked.
     */
    public void setClickListener(final ClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
