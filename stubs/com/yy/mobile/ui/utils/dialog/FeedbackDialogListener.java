// Stand-in for the host app's dialog kit: the feedback link of a dialog.
package com.yy.mobile.ui.utils.dialog;

public interface FeedbackDialogListener {
    void gotoFeedbackServerCenter();
}
