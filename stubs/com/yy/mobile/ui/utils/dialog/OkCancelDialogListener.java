// Stand-in for the host app's listener of an OK/cancel dialog.
package com.yy.mobile.ui.utils.dialog;

public class OkCancelDialogListener {
    public void onOk() {
    }

    public void onCancel() {
    }
}
