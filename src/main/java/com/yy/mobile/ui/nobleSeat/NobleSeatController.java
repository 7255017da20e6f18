/*
 * Adds an entry view to the top-end corner of the activity's content frame and shows it only in
 * portrait. init must run first. onResume and onOrientationChanges then set the view's visibility
 * from the stored orientation. onDispose detaches the view and drops the reference, after which
 * those calls do nothing.
 */
package com.yy.mobile.ui.nobleSeat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 贵族席位入口：显示在直播间右上角，横屏时隐藏，页面销毁时移除
 */
public class NobleSeatController {
    private View mSeatView;
    private boolean mIsLandscape;

    public void init(Context context, FragmentManager fragmentManager) {
        // The context must be an Activity, since it is cast to one to reach the content root.
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        mSeatView = LayoutInflater.from(context).inflate(R.layout.layout_noble_seat, content, false);
        content.addView(mSeatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void onOrientationChanges(boolean isLandscape) {
        // Stores the orientation, then reuses onResume to apply it at once.
        mIsLandscape = isLandscape;
        onResume();
    }

    /** 回到前台时按当前横竖屏显示或隐藏 */
    public void onResume() {
        if (mSeatView != null) {
            mSeatView.setVisibility(mIsLandscape ? View.GONE : View.VISIBLE);
        }
    }

    public void onPause() {
    }

    public void onDispose() {
        if (mSeatView != null && mSeatView.getParent() != null) {
            ((ViewGroup) mSeatView.getParent()).removeView(mSeatView);
        }
        mSeatView = null;
    }
}
