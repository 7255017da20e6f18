/*
 * A mutable holder handed to modules. Each field stays null until its setter runs.
 */
package com.yy.live.basic.module.management;

import android.os.Bundle;
import android.view.ViewGroup;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * desc: 模块上下文：所在组件、保存的状态、模块布局层（其第 index 个子布局为第 index 个模块视图）和模块管理器
 */
public class ELModuleContext {
    private Component<?, ?> mComponent;
    private Bundle mSaveInstance;
    private ViewGroup mModuleViewBox;
    private ELModulesManager mModulesManager;

    public Component<?, ?> getComponent() {
        return mComponent;
    }

    public void setComponent(Component<?, ?> component) {
        mComponent = component;
    }

    public Bundle getSaveInstance() {
        return mSaveInstance;
    }

    public void setSaveInstance(Bundle saveInstance) {
        mSaveInstance = saveInstance;
    }

    public void setModuleViewBox(ViewGroup moduleViewBox) {
        mModuleViewBox = moduleViewBox;
    }

    /**
     * An index past the last child returns null. A child that is not a ViewGroup throws
     * ClassCastException, and calling before setModuleViewBox throws NullPointerException.
     */
    public ViewGroup getView(int index) {
        return (ViewGroup) mModuleViewBox.getChildAt(index);
    }

    public void setModulesManger(ELModulesManager modulesManager) {
        mModulesManager = modulesManager;
    }
}
