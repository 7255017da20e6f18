// Stand-in for the host app's dialog kit: a dialog that DialogLinkManager shows.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.Dialog;

public interface BaseDialog {
    Dialog create(Activity activity);
}
