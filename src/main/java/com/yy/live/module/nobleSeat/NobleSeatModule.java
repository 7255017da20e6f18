/*
 * Ties a NobleSeatController to this module's lifecycle. init runs the base initialization,
 * creates the controller and hands it the module context and the component's fragment manager. The
 * orientation, resume, pause and dispose callbacks pass through to the controller while it exists.
 * Dispose also drops the reference.
 */
package com.yy.live.module.nobleSeat;

import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.ui.nobleSeat.NobleSeatController;

public class NobleSeatModule extends ELBasicModule {

    /**
     * Null before init and again after onDispose, so every callback checks it before forwarding.
     */
    private NobleSeatController nobleSeatController;


    @Override
    public void init(ELModuleContext moduleContext, String extend) {
        super.init(moduleContext, extend);
        nobleSeatController = new NobleSeatController();
        nobleSeatController.init(mContext, mComponent.getFragmentManager());
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {
        if (nobleSeatController != null) {
            nobleSeatController.onOrientationChanges(isLandscape);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nobleSeatController != null) {
            nobleSeatController.onResume();
        }
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (nobleSeatController != null) {
            nobleSeatController.onDispose();
            // Clearing the field turns any later orientation, resume or pause callback into a
            // no-op instead of reaching a disposed controller.
            nobleSeatController = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nobleSeatController != null) {
            nobleSeatController.onPause();
        }
    }

}
