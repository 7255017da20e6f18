/*
 * Creates a week-star controller in the module's first view on init and destroys it on dispose.
 * Clearing the field makes a second dispose do nothing.
 */
package com.yy.live.module.weekstar;

import android.app.Activity;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.weekstar.WeekStarController;

/**
 * 周星模块：在模块视图中放置周星标识（WeekStarController），随模块创建和销毁
 */
public class WeekStarModule extends ELBasicModule {

    private WeekStarController weekStarController;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        weekStarController = new WeekStarController();
        // The cast requires the module context to be an Activity; any other context throws
        // ClassCastException.
        weekStarController.create((Activity) mContext, moduleContext.getView(0));
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (weekStarController != null) {
            weekStarController.destroy();
            weekStarController = null;
        }
    }
}
