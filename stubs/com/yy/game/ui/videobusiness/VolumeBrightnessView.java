// Stand-in for the host app's video gesture view: while enabled, a vertical drag on its right half turns the
// music volume up or down, on its left half the window's brightness, and the tip container shows meanwhile.
package com.yy.game.ui.videobusiness;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class VolumeBrightnessView extends FrameLayout {
    private View tipContainer;
    private float lastY;

    public VolumeBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setTipContainer(View tipContainer) {
        this.tipContainer = tipContainer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) {
            return false;
        }
        float step = getHeight() / 20f;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && step > 0 && Math.abs(lastY - e.getY()) >= step) {
            boolean up = e.getY() < lastY;
            lastY = e.getY();
            if (tipContainer != null) {
                tipContainer.setVisibility(VISIBLE);
            }
            if (e.getX() > getWidth() / 2f) {
                ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            } else if (getContext() instanceof Activity) {
                WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                float b = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
                lp.screenBrightness = Math.max(0.01f, Math.min(1f, b + (up ? 0.05f : -0.05f)));
                ((Activity) getContext()).getWindow().setAttributes(lp);
            }
        } else if (e.getActionMasked() != MotionEvent.ACTION_MOVE && tipContainer != null) {
            tipContainer.setVisibility(GONE);
        }
        return true;
    }
}
