// Stand-in for the TouchEventBus library: hands an activity's touches to the touch handlers registered for it.
// Nothing in this plug-in registers one, so every touch goes on to the activity's views.
package mobile.yy.com.toucheventbus;

import android.app.Activity;
import android.view.MotionEvent;

public final class TouchEventBus {
    private TouchEventBus() {
    }

    public static boolean dispatchTouchEvent(MotionEvent event, Activity activity) {
        return false;
    }
}
