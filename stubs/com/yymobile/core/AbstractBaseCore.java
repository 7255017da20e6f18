// Stand-in for the host app's base of cores.
package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;

public abstract class AbstractBaseCore implements EventCompat {
    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
