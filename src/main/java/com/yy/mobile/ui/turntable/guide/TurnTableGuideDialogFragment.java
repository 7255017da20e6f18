/*
 * Shows a URL in a dialog. The static pop method stores the URL in the fragment arguments and
 * shows the dialog under TAG, and onCreateView loads that URL into a new WebView that forms the
 * whole dialog content.
 */
package com.yy.mobile.ui.turntable.guide;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 转盘每日活动弹窗：一个网页
 */
public class TurnTableGuideDialogFragment extends DialogFragment {
    public static final String TAG = "TurnTableGuideDialogFragment";
    private static final String KEY_URL = "url";

    public static void popTurnTableGuideDialogFragment(FragmentActivity activity, String url) {
        TurnTableGuideDialogFragment fragment = new TurnTableGuideDialogFragment();
        Bundle bundle = new Bundle();
        // The URL goes through arguments rather than a field, so the fragment can read it again
        // when the system recreates it.
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Reads the URL placed in the arguments by the pop method.
        webView.loadUrl(getArguments().getString(KEY_URL));
        return webView;
    }
}
