// Stand-in for the host app's gift-panel core of the live room.
package com.yy.mobile.ui.gift.core;

import android.graphics.Rect;

public interface IGiftUICore {
    Rect getGiftIconPosition();

    boolean isGiftComponentShow();
}
