// Stand-in for the host app's push-permission guide, which asks the user after a follow to let the app notify when
// the followed user goes live: the host's dialog is only recorded (the followed uids).
package com.yymobile.core.subscribe;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class SubscribedNotifyOpenPushPermissionManager {
    public static final List<Long> SHOWN = new ArrayList<>();

    private SubscribedNotifyOpenPushPermissionManager() {
    }

    public static void showSubscribedNotifyDialog(Fragment fragment, long uid, String nickName, int from) {
        SHOWN.add(uid);
    }
}
