/*
 * Acts as the live room's main component and as the view of its presenter. It inflates a fixed
 * layout, then passes the inner module-layer container to the presenter. It also passes state
 * saving, orientation changes and view teardown to that presenter.
 */
package com.yy.live.livetemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 娱乐直播间的主组件：模块层由 LiveComponentPresenter 的模块管理器加载模块
 */
@DelegateBind(presenter = LiveComponentPresenter.class)
public class LiveComponent extends Component<LiveComponentPresenter, ILiveComponentMvpView>
        implements ILiveComponentMvpView {
    public static final Property HIIDO_CHANNEL_PROPERTY = new Property();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_live_component, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, so the view is fully created when the presenter receives the
        // live_module_layer group.
        getPresenter().onCreateView((ViewGroup) view.findViewById(R.id.live_module_layer));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSaveInstanceState(outState);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        getPresenter().onOrientationChanged(isLandscape);
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the base class destroys the view, so anything it
        // placed in the module layer is released while that layer still exists.
        getPresenter().onDestroyView();
        super.onDestroyView();
    }

    @Override
    public Component<?, ?> getComponent() {
        return this;
    }

    @Override
    public int getActivityContext() {
        // Returns 0 while the component is not attached to an activity.
        return getActivity() == null ? 0 : getActivity().hashCode();
    }
}
