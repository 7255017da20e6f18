// Stand-in for the host app's dialog manager: shows each dialog handed to it as an AlertDialog in the activity of
// the given context.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

public class DialogLinkManager {
    public final WeakReference<Context> mContext;
    public AlertDialog mDialog;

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
        mDialog = new AlertDialog.Builder(mContext.get()).create();
        dialog.createDialog(mDialog);
        mDialog.show();
    }

    public interface OkCancelDialogListener {
        void onOk();

        void onCancel();
    }
}
