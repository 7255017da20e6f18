// Stand-in for the host app's dialog kit: shows one dialog at a time in an activity.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.Dialog;

public class DialogLinkManager {
    private final Activity activity;
    public Dialog mDialog;

    public DialogLinkManager(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(BaseDialog dialog) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = dialog.create(activity);
        mDialog.show();
    }
}
