// Stand-in for the host app's view controller: a piece of UI that a screen creates into one of its containers
// (created hidden when it asks), shows, hides and destroys, with its bus handlers bound while it lives. A hidden view
// keeps its place and size in the layout (INVISIBLE).
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.api.event.EventCompat;

public abstract class AbstractViewController implements EventCompat {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private boolean detached = true;
    protected View mRootView;
    protected boolean isInitHidden;

    /** Creates the view into the container. */
    public void create(Activity activity, ViewGroup container) {
        this.activity = activity;
        onCreatePrepare(null);
        mRootView = onCreateView(LayoutInflater.from(activity), container, null);
        if (isInitHidden) {
            mRootView.setVisibility(View.INVISIBLE);
        }
        container.addView(mRootView);
        detached = false;
        onViewCreated(mRootView, null);
        onEventBind();
    }

    /** Removes the view and ends the controller. */
    public void destroy() {
        if (!detached) {
            detached = true;
            onEventUnBind();
            onDestroy();
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /** The screen's orientation changed. */
    public void dispatchOrientationChanged(boolean isLandScape) {
        if (!detached) {
            onOrientationChanged(isLandScape);
        }
    }

    protected void onCreatePrepare(Bundle savedInstanceState) {
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void onViewCreated(View view, Bundle savedInstanceState) {
    }

    protected void onOrientationChanged(boolean isLandScape) {
    }

    protected void onDestroy() {
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRootView.setVisibility(View.INVISIBLE);
    }

    public void dismiss() {
        hide();
    }

    public Activity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isDetached() {
        return detached;
    }

    public boolean checkActivityValid() {
        return ActivityCheckerUtils.isActivityValid(activity);
    }

    public boolean isLandScape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
