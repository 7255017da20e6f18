/*
 * A fixed-size, centered container that hosts a web fragment. onCreateView builds a 270 by 360 dp
 * FrameLayout with a known id. onViewCreated asks the core WebViewFragmentApi for a web fragment
 * on the "uri" argument and adds it into that container. isShown is true from view creation until
 * the view is destroyed.
 */
package com.yy.mobile.ui.weekstar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

/**
 * 抢周星段位宝箱的结果弹层：用宿主的 WebView 打开参数 uri 所指的 H5 页面
 */
public class WeekStarGrabChestWebComponent extends Component {
    private static final int PAGE_WIDTH = 270;
    private static final int PAGE_HEIGHT = 360;

    public boolean isShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(getActivity());
        // The container needs an id so the child fragment transaction can target it.
        page.setId(R.id.weekstar_grab_chest_web_page);
        // The dp sizes are converted to pixels for this screen's density.
        page.setLayoutParams(new FrameLayout.LayoutParams(DensityUtil.dip2px(getActivity(), PAGE_WIDTH),
                DensityUtil.dip2px(getActivity(), PAGE_HEIGHT), Gravity.CENTER));
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isShown = true;
        WebViewFragmentApi api = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        // The fragment is added only when the API returns one; otherwise the container stays
        // empty. commitAllowingStateLoss lets the add go ahead even after the activity state has
        // been saved.
        Fragment web = api.createWebViewFragment(getArguments().getString("uri"), true, null, false);
        if (web != null) {
            getChildFragmentManager().beginTransaction().add(R.id.weekstar_grab_chest_web_page, web).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        isShown = false;
        super.onDestroyView();
    }
}
