/*
 * The operations a component calls on its module manager: setup, with or without a delay,
 * forwarding lifecycle calls, back handling, lookup by name, and applying a named supplement.
 */
package com.yy.live.basic.module.management;

import android.os.Bundle;

import com.yy.live.basic.ELAbsModule;

/**
 * desc: 模块管理器对其所在组件提供的操作
 */
public interface ModuleManagerOperator {
    void initManager(ELModuleContext elModuleContext);

    void initManager(ELModuleContext elModuleContext, long delayLoadModuleMiles);

    void onCreateView();

    void onResume();

    void onPause();

    void onDispose();

    void onSaveInstanceState(Bundle outState);

    void onOrientationChanges(boolean landscape);

    boolean onBackPressed();

    ELAbsModule getModuleByName(String name);

    String getAttachedComponentName();

    /**
     * The int returned here is the id cancelSupplement later takes. The boolean from
     * cancelSupplement reports the outcome of that cancel.
     */
    int applySupplement(String diffName);

    boolean cancelSupplement(int cancelFeatureId);
}
