// Stand-in for the host app's view controller: a part of a screen that makes its own view in a container that its
// owner gives, with its bus handlers bound from then until the owner destroys it.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.api.event.EventCompat;

public abstract class AbstractViewController implements EventCompat {
    protected View mRootView;
    private Activity mActivity;

    public void attach(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public View create(Bundle savedInstanceState, ViewGroup container) {
        mRootView = onCreateView(LayoutInflater.from(mActivity), container, savedInstanceState);
        container.addView(mRootView);
        onViewCreated(mRootView, savedInstanceState);
        onEventBind();
        return mRootView;
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void destroy() {
        onEventUnBind();
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
