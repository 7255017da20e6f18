// Stand-in for the host app's dialog content: fills the dialog that the dialog manager shows.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;

public interface BaseDialog {
    void createDialog(AlertDialog dialog);
}
