// Stand-in for the host app's sign-in state: logged in from the IAuthClient_onLoginSucceed_EventArgs that the
// host's sign-in service posts, logged out from its IAuthClient_onLogout_EventArgs; the login dialog is the host's
// and is only recorded.
package com.yy.mobile.bizmodel.login;

import android.content.Context;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class LoginUtil {
    private static volatile long sUid;
    /** The contexts that asked for the login dialog. */
    public static final List<Context> LOGIN_DIALOGS = new ArrayList<>();

    static {
        RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class)
            .subscribe(new Consumer<IAuthClient_onLoginSucceed_EventArgs>() {
                @Override
                public void accept(IAuthClient_onLoginSucceed_EventArgs e) {
                    sUid = e.getUid();
                }
            });
        RxBus.getDefault().register(IAuthClient_onLogout_EventArgs.class)
            .subscribe(new Consumer<IAuthClient_onLogout_EventArgs>() {
                @Override
                public void accept(IAuthClient_onLogout_EventArgs e) {
                    sUid = 0;
                }
            });
    }

    private LoginUtil() {
    }

    public static boolean isLogined() {
        return sUid != 0;
    }

    public static long getUid() {
        return sUid;
    }

    public static long getAnoymousUid() {
        return 0;
    }

    public static void showLoginDialog(Context context) {
        LOGIN_DIALOGS.add(context);
    }
}
