/*
 * Takes the component and its activity from the module context. Both are assigned before
 * super.init, so handlers bound there can already use them.
 */
package com.yy.live.basic;

import android.content.Context;

import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * desc: 带有所在组件及其 Activity 的模块
 */
public class ELBasicModule extends ELAbsModule {
    protected Context mContext;
    protected Component<?, ?> mComponent;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        mComponent = moduleContext.getComponent();
        // A module context without a component throws NullPointerException here.
        mContext = mComponent.getActivity();
        super.init(moduleContext, extend);
    }
}
