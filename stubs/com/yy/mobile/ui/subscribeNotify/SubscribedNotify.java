// Stand-in for the host app's follow notice: tells the user that the follow succeeded.
package com.yy.mobile.ui.subscribeNotify;

import android.content.Context;
import android.widget.Toast;

public class SubscribedNotify {
    private static final SubscribedNotify INSTANCE = new SubscribedNotify();

    public enum TYPE {
        Subcribe
    }

    public static SubscribedNotify instance() {
        return INSTANCE;
    }

    public void subcribedSuceefulNotifyMessage(Context context, TYPE type) {
        if (context != null) {
            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
        }
    }
}
