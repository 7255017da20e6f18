// Stand-in for the SVGAPlayer library: an image view that plays the animated drawable it shows; an SVGA drawable
// plays from its first step (its frames are not rendered here) until it is stopped.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * startAnimation just marks an SVGA drawable as animating and gives the callback a single
 * onStep(0, 0.0), where the library plays and reports each frame; loops is only stored.
 */
public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable d = getDrawable();
        if (d instanceof SVGADrawable) {
            animating = true;
            if (callback != null) {
                callback.onStep(0, 0.0);
            }
        }
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    public void stopAnimation() {
        Drawable d = getDrawable();
        animating = false;
        if (clearsAfterStop && d instanceof SVGADrawable) {
            setImageDrawable(null);
        }
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
    }
}
