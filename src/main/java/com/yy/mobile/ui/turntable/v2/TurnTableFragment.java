/*
 * Creates the happy-turntable tab page: newInstance puts the effect resource directory into the
 * arguments under TurnTableComponentV2.FilePathKey, and onCreateView returns an empty FrameLayout.
 */
package com.yy.mobile.ui.turntable.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 转盘面板的欢乐转盘 tab，转盘动效资源在 filePath 目录下
 */
public class TurnTableFragment extends Fragment {

    public static TurnTableFragment newInstance(String filePath) {
        TurnTableFragment fragment = new TurnTableFragment();
        Bundle bundle = new Bundle();
        // Uses the component's shared constant as the key, so code that reads these arguments
        // looks up the same key.
        bundle.putString(TurnTableComponentV2.FilePathKey, filePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
