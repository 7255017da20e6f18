// Stand-in for the host app's dialog manager: shows each dialog handed to it as an AlertDialog in the activity of
// the given context.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class DialogLinkManager {
    public final WeakReference<Context> mContext;
    public AlertDialog mDialog;

    public interface OkDialogListener {
        void onOk();
    }

    public DialogLinkManager(Context context) {
        mContext = new WeakReference<>(context);
    }

    public boolean checkActivityValid() {
        Context c = mContext.get();
        return c instanceof Activity && !((Activity) c).isFinishing() && !((Activity) c).isDestroyed();
    }

    public void showDialog(BaseDialog dialog) {
        if (!checkActivityValid()) {
            return;
        }
        mDialog = new AlertDialog.Builder(mContext.get()).create();
        dialog.createDialog(mDialog);
        mDialog.show();
    }

    public void showContentOkDialog(CharSequence content, CharSequence okText, boolean cancelable,
                                    boolean canceledOnTouchOutside, final OkDialogListener listener) {
        showDialog(new OkDialog(content, okText, 0, false, cancelable, canceledOnTouchOutside,
            new com.yy.mobile.ui.utils.dialog.OkDialogListener() {
                @Override
                public void onOk() {
                    if (listener != null) {
                        listener.onOk();
                    }
                }
            }));
    }

    /** A dialog asking for a line of text: confirm gets the text, cancel the refusal. */
    public void showInputDialog(CharSequence title, boolean numberOnly, boolean cancelable,
                                boolean canceledOnTouchOutside, final InputDialogListener listener) {
        if (!checkActivityValid()) {
            return;
        }
        final EditText input = new EditText(mContext.get());
        input.setInputType(numberOnly ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        mDialog = new AlertDialog.Builder(mContext.get()).setTitle(title).setView(input).create();
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.confirm(input.getText().toString());
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.cancel();
            }
        });
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OkCancelDialogListener {
        void onOk();

        void onCancel();
    }

    public interface InputDialogListener {
        void cancel();

        boolean confirm(String content);
    }
}
