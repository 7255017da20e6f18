// Stand-in for the host app's push-permission prompt after a follow: the prompts asked for are only recorded (SHOWN,
// the followed uids), and an unfollowed anchor is taken out.
package com.yymobile.core.subscribe;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscribedNotifyOpenPushPermissionManager {
    public static final List<Long> SHOWN = new CopyOnWriteArrayList<>();

    private SubscribedNotifyOpenPushPermissionManager() {
    }

    public static void showSubscribedNotifyDialog(Fragment fragment, long uid, String nickName, int from) {
        SHOWN.add(uid);
    }

    public static void unSubscribeAnchor(long uid) {
        SHOWN.remove(Long.valueOf(uid));
    }
}
