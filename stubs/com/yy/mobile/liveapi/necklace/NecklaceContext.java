// Stand-in for the host's necklace: a bead's place in the necklace, through which it asks to be shown or hidden.
package com.yy.mobile.liveapi.necklace;

import com.yy.mobile.liveapi.necklace.scene.VisibleInterceptor;

public interface NecklaceContext {
    void requestShowSelf();

    void requestHideSelf();

    boolean isVisible();

    void setVisibleInterceptor(VisibleInterceptor interceptor);
}
