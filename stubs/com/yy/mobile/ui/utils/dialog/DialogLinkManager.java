// Stand-in for the host app's dialog manager: shows each dialog handed to it as an AlertDialog on its screen.
package com.yy.mobile.ui.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogLinkManager {
    private final Context context;

    public DialogLinkManager(Context context) {
        this.context = context;
    }

    public void showDialog(BaseDialog dialog) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        dialog.createDialog(alertDialog);
        alertDialog.show();
    }
}
