// Stand-in for the host app's dialog-queue service (nothing is called on it here: the recorder answers).
package com.yy.mobile.ui.dialog;

public interface IDialogLinkManagerCore {
}
