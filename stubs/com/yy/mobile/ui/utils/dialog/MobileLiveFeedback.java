// Stand-in for the host app's feedback centre: opening it is the host's and is only recorded.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class MobileLiveFeedback {
    /** The activities that opened the feedback centre. */
    public static final List<Activity> OPENED = new ArrayList<>();

    private MobileLiveFeedback() {
    }

    public static void gotoFeedbackServerCenter(Activity activity, int from, int type) {
        OPENED.add(activity);
    }
}
