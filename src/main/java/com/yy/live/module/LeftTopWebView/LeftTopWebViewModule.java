/*
 * Places a new-star-rank controller in the module's first view and passes the module's resume,
 * pause, orientation and dispose callbacks on to it.
 */
package com.yy.live.module.LeftTopWebView;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.webview.NewStarRankController;

/**
 * 左上角 H5 模块：在模块视图左上角放置新星榜（NewStarRankController），并转交模块的生命周期
 */
public class LeftTopWebViewModule extends ELBasicModule {

    private NewStarRankController newStarRankController;

    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        newStarRankController = new NewStarRankController();
        // The module context's first view is the controller's container, and the component's
        // fragment manager handles whatever the controller shows.
        newStarRankController.init(mContext, moduleContext.getView(0), mComponent.getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover callbacks that arrive after dispose has cleared the controller.
        if (newStarRankController != null) {
            newStarRankController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (newStarRankController != null) {
            newStarRankController.onPause();
        }
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if (newStarRankController != null) {
            newStarRankController.onOrientationChange(isLandscape);
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (newStarRankController != null) {
            newStarRankController.onDestory();
            // Clearing the field makes every later lifecycle callback skip the released
            // controller.
            newStarRankController = null;
        }
    }
}
