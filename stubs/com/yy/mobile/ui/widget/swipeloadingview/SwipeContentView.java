// Stand-in for the host app's swipe layer: a finger's drag goes to the delegate as onScroll (x, y: the content's
// offset to the left / up, counted from CENTER, where LEFT rests one width away); a release past a quarter of the
// view ends the swipe in that direction (from LEFT, a swipe to the right ends at CENTER) with onFling and
// onScrollFinish, a shorter one goes back; each ends with an onScroll at the place reached, and flingToDirection
// ends one directly. A drag in a disabled direction is left to the views inside.
package com.yy.mobile.ui.widget.swipeloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.swipe.SwipeDirection;
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;

import java.util.EnumSet;
import java.util.Set;

public class SwipeContentView extends FrameLayout {
    private final Set<SwipeDirection> disabled = EnumSet.noneOf(SwipeDirection.class);
    private SwipeViewDelegate delegate;
    private SwipeDirection position = SwipeDirection.CENTER;
    private SwipeDirection dragging;
    private float downX;
    private float downY;

    public SwipeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeViewDelegate(SwipeViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void disableDirection(SwipeDirection direction) {
        disabled.add(direction);
    }

    public void enableDirection(SwipeDirection direction) {
        disabled.remove(direction);
    }

    public void flingToDirection(SwipeDirection from, SwipeDirection to, int velocity, boolean animate) {
        position = to;
        if (delegate != null) {
            settle(from, to, to);
            delegate.onScrollFinish(from, to);
        }
    }

    // the last step of a swipe: the content at the resting place of "at"
    private void settle(SwipeDirection from, SwipeDirection to, SwipeDirection at) {
        boolean vertical = at == SwipeDirection.TOP || at == SwipeDirection.BOTTOM;
        int y = at == SwipeDirection.BOTTOM ? getHeight() : at == SwipeDirection.TOP ? -getHeight() : 0;
        delegate.onScroll(from, to, at == SwipeDirection.LEFT ? getWidth() : 0, y,
            vertical || at == SwipeDirection.LEFT ? 1f : 0f, vertical);
    }

    private static SwipeDirection direction(int x, int y) {
        return Math.abs(x) >= Math.abs(y) ? (x > 0 ? SwipeDirection.LEFT : SwipeDirection.RIGHT)
            : (y > 0 ? SwipeDirection.BOTTOM : SwipeDirection.TOP);
    }

    // a drag in an enabled direction is taken from the children (e.g. a gesture view inside)
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragging = null;
        }
        int x = (int) (downX - e.getX());
        int y = (int) (downY - e.getY());
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && (x != 0 || y != 0) && !disabled.contains(direction(x, y));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int x = (int) (downX - e.getX());
        int y = (int) (downY - e.getY());
        boolean vertical = dragging == SwipeDirection.TOP || dragging == SwipeDirection.BOTTOM;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == null && (x != 0 || y != 0)) {
                    dragging = disabled.contains(direction(x, y)) ? SwipeDirection.CENTER : direction(x, y);
                    vertical = dragging == SwipeDirection.TOP || dragging == SwipeDirection.BOTTOM;
                }
                if (dragging != null && dragging != SwipeDirection.CENTER && delegate != null) {
                    int sx = (position == SwipeDirection.LEFT ? getWidth() : 0) + x;
                    float percent = vertical ? Math.abs(y) / (float) getHeight() : Math.abs(sx) / (float) getWidth();
                    delegate.onScroll(position, dragging, sx, y, Math.min(1f, percent), vertical);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging != null && dragging != SwipeDirection.CENTER && delegate != null) {
                    SwipeDirection from = position;
                    if (vertical ? Math.abs(y) * 4 > getHeight() : Math.abs(x) * 4 > getWidth()) {
                        position = from == SwipeDirection.LEFT && dragging == SwipeDirection.RIGHT ? SwipeDirection.CENTER : dragging;
                        settle(from, position, position);
                        delegate.onFling(from, position);
                        delegate.onScrollFinish(from, position);
                    } else {
                        settle(from, dragging, from);
                    }
                }
                dragging = null;
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
