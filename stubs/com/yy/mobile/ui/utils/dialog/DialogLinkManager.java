// Stand-in for the host app's dialog manager: shows each dialog handed to it as an AlertDialog in the activity of
// the given context.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class DialogLinkManager {
    public final WeakReference<Context> mContext;
    public AlertDialog mDialog;

    public interface OkDialogListener {
        void onOk();
    }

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

    public void showContentOkDialog(CharSequence content, CharSequence okText, boolean cancelable,
                                    boolean canceledOnTouchOutside, final OkDialogListener listener) {
        showDialog(new OkDialog(content, okText, 0, false, cancelable, canceledOnTouchOutside,
            new com.yy.mobile.ui.utils.dialog.OkDialogListener() {
                @Override
                public void onOk() {
                    if (listener != null) {
                        listener.onOk();
                    }
                }
            }));
    }
}
