// Stand-in for the host app's sign-in SDK: the login ticket of the signed-in user, issued when the sign-in
// service reports a login (IAuthClient_onLoginSucceed_EventArgs); empty while nobody is signed in.
package com.yy.udbauth;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;

import java.util.UUID;

import io.reactivex.functions.Consumer;

public final class AuthSDK {
    private static volatile String sTicket = "";

    static {
        RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class)
            .subscribe(new Consumer<IAuthClient_onLoginSucceed_EventArgs>() {
                @Override
                public void accept(IAuthClient_onLoginSucceed_EventArgs e) {
                    sTicket = UUID.randomUUID().toString();
                }
            });
    }

    private AuthSDK() {
    }

    public static String getToken(String appId) {
        return sTicket;
    }
}
