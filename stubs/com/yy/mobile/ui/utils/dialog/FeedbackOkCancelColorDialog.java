// Stand-in for the host app's dialog with a message, an OK and a cancel button, and a feedback link when the
// config asks for it.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class FeedbackOkCancelColorDialog implements BaseDialog {
    private final CharSequence message;
    private final CharSequence okLabel;
    private final CharSequence cancelLabel;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final DialogLinkManager.OkCancelDialogListener listener;
    private final FeedbackDialogListener feedbackListener;
    private final boolean showFeedback;

    public FeedbackOkCancelColorDialog(CharSequence message, CharSequence okLabel, int okLabelColor,
            CharSequence cancelLabel, int cancelLabelColor, boolean cancelable, boolean canceledOnTouchOutside,
            DialogLinkManager.OkCancelDialogListener listener, FeedbackDialogListener feedbackListener,
            boolean showFeedback) {
        this.message = message;
        this.okLabel = okLabel;
        this.cancelLabel = cancelLabel;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.listener = listener;
        this.feedbackListener = feedbackListener;
        this.showFeedback = showFeedback;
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
        if (showFeedback) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "反馈", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    feedbackListener.gotoFeedbackServerCenter();
                }
            });
        }
    }
}
