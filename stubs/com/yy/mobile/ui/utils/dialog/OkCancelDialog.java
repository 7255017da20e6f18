// Stand-in for the host app's dialog with a message, an OK and a cancel button.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class OkCancelDialog implements BaseDialog {
    private final CharSequence message;
    private final CharSequence okLabel;
    private final CharSequence cancelLabel;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final OkCancelDialogListener listener;

    public OkCancelDialog(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable,
            boolean canceledOnTouchOutside, OkCancelDialogListener listener) {
        this.message = message;
        this.okLabel = okLabel;
        this.cancelLabel = cancelLabel;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.listener = listener;
    }

    public OkCancelDialog(CharSequence message, boolean cancelable, OkCancelDialogListener listener) {
        this(message, "确定", "取消", cancelable, listener);
    }

    public OkCancelDialog(CharSequence message, CharSequence okLabel, CharSequence cancelLabel, boolean cancelable,
            OkCancelDialogListener listener) {
        this(message, okLabel, cancelLabel, cancelable, cancelable, listener);
    }

    @Override
    public void createDialog(AlertDialog dialog) {
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, okLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onOk();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onCancel();
            }
        });
    }
}
