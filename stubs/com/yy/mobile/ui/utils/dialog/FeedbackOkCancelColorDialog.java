// Stand-in for the host app's dialog with a message, an OK and a cancel button, and a feedback link when the
// config asks for it.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class FeedbackOkCancelColorDialog extends OkCancelDialog {
    private final FeedbackDialogListener feedbackListener;
    private final boolean showFeedback;

    public FeedbackOkCancelColorDialog(CharSequence message, CharSequence okLabel, int okLabelColor,
            CharSequence cancelLabel, int cancelLabelColor, boolean cancelable, boolean canceledOnTouchOutside,
            final DialogLinkManager.OkCancelDialogListener listener, FeedbackDialogListener feedbackListener,
            boolean showFeedback) {
        super(message, okLabel, cancelLabel, cancelable, canceledOnTouchOutside, new OkCancelDialogListener() {
            @Override
            public void onOk() {
                listener.onOk();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
        this.feedbackListener = feedbackListener;
        this.showFeedback = showFeedback;
    }

    @Override
    public void createDialog(AlertDialog dialog) {
        super.createDialog(dialog);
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
