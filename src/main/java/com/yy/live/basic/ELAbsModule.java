/*
 * onPreCreateView passes straight to init. init stores the context and then binds events, and
 * onDispose unbinds them. Every other hook is an empty default.
 */
package com.yy.live.basic;

import android.os.Bundle;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.module.management.ELModuleContext;

/**
 * desc: 模块基类，生命周期由 ELModulesManager 驱动：加载时 onPreCreateView -> init（绑定事件），
 * 之后 resume / pause / 横竖屏 / 保存状态 / 可见性，卸载时 onDispose（解绑事件）
 */
public abstract class ELAbsModule implements IEntModule, EventCompat {
    protected ELModuleContext modudleContext;

    public void onPreCreateView(ELModuleContext moduleContext, String extend) {
        // Subclasses that override init must still reach this version. Otherwise the context stays
        // unset and onEventBind never runs.
        init(moduleContext, extend);
    }

    public void init(ELModuleContext moduleContext, String extend) {
        modudleContext = moduleContext;
        onEventBind();
    }

    public void onCreateView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onOrientationChanges(boolean isLandscape) {
    }

    public void onModuleVisible() {
    }

    public void onModuleInvisible() {
    }

    public void onModuleGone() {
    }

    /** 拦截后退事件时返回 true */
    public boolean onBackPress() {
        // False lets the back press go on to other handlers.
        return false;
    }

    /** 拦截后退后仍要留在后退栈中时返回 true */
    public boolean persist() {
        return false;
    }

    public String getCurrentModuleName() {
        // Uses the runtime class, so each subclass reports its own fully qualified name.
        return getClass().getName();
    }

    public void onDispose() {
        onEventUnBind();
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
