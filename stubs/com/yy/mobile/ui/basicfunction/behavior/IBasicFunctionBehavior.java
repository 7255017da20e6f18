// Stand-in for the host app's live-room behaviours: the basic-function buttons that follow a swipe.
package com.yy.mobile.ui.basicfunction.behavior;

public interface IBasicFunctionBehavior {
    void transformSwipeAlpha(float paramScrollXPer);
}
