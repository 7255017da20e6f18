// Stand-in for the host app's dialog manager: shows the dialogs of an activity, one at a time.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogLinkManager {
    private final Context context;
    private AlertDialog dialog;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public interface OkDialogListener {
        void onOk();
    }

    public void showContentOkDialog(CharSequence content, CharSequence okText, boolean cancelable,
                                    boolean canceledOnTouchOutside, final OkDialogListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).setMessage(content).setCancelable(cancelable)
            .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.onOk();
                    }
                }
            }).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
