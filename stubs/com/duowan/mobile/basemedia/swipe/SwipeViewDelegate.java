// Stand-in for the host's live-template framework: the receiver of a swipe layer's drags.
package com.duowan.mobile.basemedia.swipe;

import android.view.View;

public interface SwipeViewDelegate {
    View getDragView(SwipeDirection direction);

    void onFling(SwipeDirection fromDirection, SwipeDirection toDirection);

    void onScroll(SwipeDirection fromPosition, SwipeDirection toPosition, int x, int y, float percent, boolean isVerticalScroll);

    void onScrollFinish(SwipeDirection fromDirection, SwipeDirection toDirection);
}
