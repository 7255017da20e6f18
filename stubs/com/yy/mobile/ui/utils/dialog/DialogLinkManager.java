// Stand-in for the host app's dialog manager: the activity that a component's dialogs are shown in.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class DialogLinkManager {
    public final WeakReference<Context> mContext;

    public DialogLinkManager(Context context) {
        mContext = new WeakReference<>(context);
    }

    public boolean checkActivityValid() {
        Context c = mContext.get();
        return c instanceof Activity && !((Activity) c).isFinishing() && !((Activity) c).isDestroyed();
    }
}
