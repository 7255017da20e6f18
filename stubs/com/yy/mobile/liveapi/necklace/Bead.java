// Stand-in for the host's necklace: one icon ("bead") of the live room's necklace. The necklace makes it from its
// factory, binds its bus handlers, creates it and its view, and tells it the orientation and its visibility.
package com.yy.mobile.liveapi.necklace;

import android.view.View;

public abstract class Bead {
    private final NecklaceContext necklace;

    public Bead(NecklaceContext necklace) {
        this.necklace = necklace;
    }

    public NecklaceContext getNecklace() {
        return necklace;
    }

    public abstract View onCreateView();

    public void onViewCreated(View view) {
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onOrientationChange(boolean isLandscape) {
    }

    public void onVisibleChange(boolean visible, int position) {
    }

    public void onEventBind() {
    }

    public void onEventUnBind() {
    }
}
