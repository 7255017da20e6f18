// Stand-in for the host app's image library: an image view with rounded corners.
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundConImageView extends RecycleImageView {
    private int mRadius;
    private final Path mClip = new Path();

    public RoundConImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundConerRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        mClip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        canvas.clipPath(mClip);
        super.onDraw(canvas);
    }
}
