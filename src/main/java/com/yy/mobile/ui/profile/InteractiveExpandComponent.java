/*
 * Hosts the interactive expand area. It inflates a layout, builds a Necklace over its beads
 * container and registers the factories that create each bead. The component passes itself to
 * every factory through the context interfaces it implements, which supply the activity, a toast
 * and an activity Context. Orientation changes are forwarded to the Necklace, and the Necklace is
 * destroyed with the view.
 */
package com.yy.mobile.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Necklace;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.profile.bead.DanmuBead;
import com.yy.mobile.ui.profile.bead.DynamicBead;
import com.yy.mobile.ui.profile.bead.MenuBead;
import com.yy.mobile.ui.profile.bead.RotationBead;
import com.yy.mobile.ui.profile.bead.SceneGiftBead;
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead;
import com.yy.mobile.ui.profile.ui.DanmuContext;
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext;
import com.yy.mobile.ui.profile.ui.MenuContext;
import com.yy.mobile.ui.profile.ui.RotationContext;

/**
 * 互动扩展区：宿主的 necklace 在右下角排出各个 bead（弹幕开关、更多菜单、横竖屏切换、场景礼包，以及按配置显示的图标）
 */
public class InteractiveExpandComponent extends Component<MvpPresenter<MvpView>, MvpView>
        implements InteractiveExpandContext, DanmuContext, MenuContext, RotationContext {
    /** 按配置显示的 bead 种类（宿主下发的 BeadsConfig.key） */
    public static final String BEAD_DYNAMIC = "dynamic";
    public static final String BEAD_SPECIAL_CONFIG_GIFT = "specialConfigGift";

    /**
     * Null before onViewCreated and after onDestroyView, which is why the orientation callback
     * checks it first.
     */
    private Necklace mNecklace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_interactive_expand, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNecklace = new Necklace((ViewGroup) view.findViewById(R.id.interactive_expand_beads));
        // The first four factories register without a key; the dynamic and special config gift
        // factories are keyed by the BEAD_ constants above.
        mNecklace.registerBeadFactory(new DanmuBead.Factory(this));
        mNecklace.registerBeadFactory(new MenuBead.Factory(this));
        mNecklace.registerBeadFactory(new RotationBead.Factory(this));
        // The SceneGiftBead factory also receives the component's root view, not only the beads
        // container.
        mNecklace.registerBeadFactory(new SceneGiftBead.Factory(this, (ViewGroup) view));
        mNecklace.registerBeadFactory(BEAD_DYNAMIC, new DynamicBead.Factory(this));
        mNecklace.registerBeadFactory(BEAD_SPECIAL_CONFIG_GIFT, new SpecialConfigGiftBead.Factory(this));
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
        if (mNecklace != null) {
            mNecklace.onOrientationChange(isLandscape);
        }
    }

    @Override
    public void onDestroyView() {
        // The Necklace is destroyed and dropped before super.onDestroyView, so any later
        // onOrientationChanged skips it.
        if (mNecklace != null) {
            mNecklace.destroy();
            mNecklace = null;
        }
        super.onDestroyView();
    }

    @Override
    public Context getActivityContext() {
        // Serves RotationContext by using the hosting activity as the Context.
        return getActivity();
    }

    @Override
    public void toast(int resId) {
        // Resolves the resource and hands the text to the String toast overload, which serves
        // DanmuContext.
        toast(getString(resId));
    }
}
