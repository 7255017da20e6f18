// Stand-in for the host app's dialog kit: the OK button of an OkDialog.
package com.yy.mobile.ui.utils.dialog;

public interface OkDialogListener {
    void onOk();
}
