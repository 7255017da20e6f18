// Stand-in for the host app's component base: onCreateView inflates getLayout(), then initVariable,
// initViewAndData and initListener run; f(id) finds a view in the inflated layout.
package com.yy.mobile.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public abstract class WrapperComponent extends Component {
    private View mRootView;

    public abstract int getLayout();

    public abstract void initVariable(Bundle savedInstanceState);

    public abstract void initViewAndData();

    public abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayout(), container, false);
        initVariable(savedInstanceState);
        initViewAndData();
        initListener();
        return mRootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T f(int id) {
        return (T) mRootView.findViewById(id);
    }
}
