/*
 * A base fragment that lays one status view, either a spinner or a no-data label, over its root.
 * showStatus always removes the previous overlay before attaching a new one. onViewCreated
 * attaches any status that was requested before the view existed.
 */
package com.yy.mobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.pluginunionlive.R;

/**
 * 插件页面的基类 Fragment：主线程 Handler，以及盖在页面上的加载中 / 无数据状态（点击无数据时重新加载）
 */
public class BaseLinkFragment<P extends MvpPresenter<V>, V extends MvpView> extends RxFragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * At most one overlay is tracked. It can be set but not yet attached while the fragment has no
     * view.
     */
    private View mStatusView;

    public Handler getHandler() {
        return mHandler;
    }

    public boolean checkActivityValid() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** 无数据状态被点击时的重新加载 */
    public View.OnClickListener getLoadListener() {
        return null;
    }

    public void showLoading() {
        showStatus(new ProgressBar(getActivity()));
    }

    public void showNoData() {
        TextView noData = new TextView(getActivity());
        noData.setText(R.string.str_no_data);
        // Uses the subclass's listener. With the default null listener, a tap on the label does
        // nothing.
        noData.setOnClickListener(getLoadListener());
        showStatus(noData);
    }

    public void hideStatus() {
        if (mStatusView != null && mStatusView.getParent() != null) {
            ((ViewGroup) mStatusView.getParent()).removeView(mStatusView);
        }
        // Cleared even when the view was never attached, so a status requested before the view
        // existed is dropped too.
        mStatusView = null;
    }

    private void showStatus(View status) {
        hideStatus();
        mStatusView = status;
        attachStatus(getView());
    }

    private void attachStatus(View root) {
        // The status is added only if it has no parent yet and the root is a ViewGroup; with any
        // other root it stays hidden. It is added last at full size, so it draws above the
        // existing children.
        if (mStatusView != null && mStatusView.getParent() == null && root instanceof ViewGroup) {
            ((ViewGroup) root).addView(mStatusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachStatus(view);
    }
}
