// Stand-in for the host app's gift-panel core: the gift panel is the host's; it is open from the posted
// ShowGiftCompoentEventArgs until the posted IGiftUIListener_onHideImmediately_EventArgs. The host's gift icon has no
// place on this screen (null).
package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;

import io.reactivex.functions.Consumer;

public class GiftUICore implements IGiftUICore {
    private volatile boolean shown;

    public GiftUICore() {
        RxBus.getDefault().register(Object.class).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object e) {
                if (e instanceof ShowGiftCompoentEventArgs) {
                    shown = true;
                } else if (e instanceof IGiftUIListener_onHideImmediately_EventArgs) {
                    shown = false;
                }
            }
        });
    }

    @Override
    public Rect getGiftIconPosition() {
        return null;
    }

    @Override
    public boolean isGiftComponentShow() {
        return shown;
    }
}
