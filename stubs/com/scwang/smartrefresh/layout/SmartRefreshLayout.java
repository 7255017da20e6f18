// Stand-in for the SmartRefreshLayout library (not served by a registry): a layout around a list that runs its
// refresh listener on autoRefresh until finishRefresh; the pull gestures are the library's and are left out.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    public interface OnLoadmoreListener {
        void onLoadmore(SmartRefreshLayout layout);
    }

    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
    }

    public void setEnableLoadmore(boolean enable) {
    }

    public void setEnableAutoLoadmore(boolean enable) {
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadmore() {
    }
}
