// Stand-in for the host app's basic-function screens: the private-chat panel is the host's and its openings are only
// recorded (the chat partner's uid, 0 for the list).
package com.yy.mobile.ui.basicfunction;

import android.support.v4.app.FragmentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BasicFunctionViewUtils {
    public static final List<Long> PRIVATE_CHATS = new CopyOnWriteArrayList<>();

    private BasicFunctionViewUtils() {
    }

    public static void showPrivateChatComponent(FragmentManager manager, long uid) {
        PRIVATE_CHATS.add(uid);
    }
}
