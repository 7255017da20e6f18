// Stand-in for the host app's dialog kit: a message with an OK button.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class OkDialog implements BaseDialog {
    private final CharSequence message;
    private final CharSequence okLabel;
    private final boolean cancelable;
    private final OkDialogListener listener;

    public OkDialog(CharSequence message, CharSequence okLabel, int okLabelColor, boolean useHtml, boolean cancelable,
                    boolean canceledOnTouchOutside, OkDialogListener listener) {
        this.message = message;
        this.okLabel = okLabel;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    public OkDialog(CharSequence message, boolean cancelable, OkDialogListener listener) {
        this(message, "", 0, false, cancelable, false, listener);
    }

    @Override
    public void createDialog(AlertDialog dialog) {
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, TextUtils.isEmpty(okLabel) ? "确定" : okLabel,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) {
                        listener.onOk();
                    }
                }
            });
    }
}
