// Stand-in for the host app's dialog kit: shows one dialog at a time in the activity of the given context.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;

public class DialogLinkManager {
    public final WeakReference<Context> mContext;
    public Dialog mDialog;

    public DialogLinkManager(Context context) {
        mContext = new WeakReference<>(context);
    }

    public boolean checkActivityValid() {
        Context c = mContext.get();
        return c instanceof Activity && !((Activity) c).isFinishing() && !((Activity) c).isDestroyed();
    }

    public void showDialog(BaseDialog dialog) {
        if (!checkActivityValid()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = dialog.create((Activity) mContext.get());
        mDialog.show();
    }
}
