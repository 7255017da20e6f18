// Stand-in for the host app's violation-hint service: its requests are recorded; the service answers an
// authorisation check with the AuthViolationInfo that it posts.
package com.yy.mobile.ui.violent;

import com.yy.mobile.RxBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

public final class ViolentHintsInjector {
    public static final ViolentHintsInjector INSTANCE = new ViolentHintsInjector();
    /** The requests sent, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private ViolentHintsInjector() {
    }

    public void parseViolenHintsChannel() {
        SENT.add("parseViolenHintsChannel");
    }

    public static Observable<AuthViolationInfo> authRx() {
        SENT.add("authRx");
        return RxBus.getDefault().register(AuthViolationInfo.class).take(1);
    }
}
