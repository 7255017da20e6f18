// Stand-in for the host's necklace: the row of beads in the view that the live room gives it. Each registered factory
// makes its bead (a configured kind one bead for each config that the host handed in under its key, in CONFIGS);
// beads are laid out in the order they were made, those that asked to be shown; a bead's veto is asked when it asks.
package com.yy.mobile.liveapi.necklace;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.scene.VisibleInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Necklace implements LifecycleOwner {
    /** The configured beads that the host's config centre hands in. */
    public static final List<BeadsConfig> CONFIGS = new CopyOnWriteArrayList<>();

    private final ViewGroup view;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final List<Slot> slots = new ArrayList<>();

    public Necklace(ViewGroup view) {
        this.view = view;
        lifecycle.markState(Lifecycle.State.CREATED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** A bead that is always there, made once with an empty config. */
    public void registerBeadFactory(BeadFactory factory) {
        make(factory, new BeadsConfig(null, null, null));
    }

    /** A configured bead, made for each config of the key. */
    public void registerBeadFactory(String key, BeadFactory factory) {
        for (BeadsConfig config : CONFIGS) {
            if (key.equals(config.key)) {
                make(factory, config);
            }
        }
    }

    private void make(BeadFactory factory, BeadsConfig config) {
        Slot slot = new Slot();
        slots.add(slot);
        slot.bead = factory.create(slot, lifecycle, config);
        slot.bead.onEventBind();
        slot.bead.onCreate();
        View v = slot.bead.onCreateView();
        if (v != null) {
            v.setVisibility(View.GONE);
            view.addView(v);
            slot.view = v;
            slot.bead.onViewCreated(v);
        }
        layout();
    }

    public void onOrientationChange(boolean isLandscape) {
        for (Slot slot : new ArrayList<>(slots)) {
            slot.bead.onOrientationChange(isLandscape);
        }
        layout();
    }

    public void destroy() {
        for (Slot slot : slots) {
            slot.bead.onEventUnBind();
            slot.bead.onDestroy();
        }
        slots.clear();
        view.removeAllViews();
        lifecycle.markState(Lifecycle.State.DESTROYED);
    }

    private void layout() {
        List<Slot> changed = new ArrayList<>();
        for (Slot slot : slots) {
            boolean show = slot.view != null && slot.requested;
            if (show != slot.shown) {
                slot.shown = show;
                slot.view.setVisibility(show ? View.VISIBLE : View.GONE);
                changed.add(slot);
            }
        }
        for (Slot slot : changed) {
            int position = 0;
            for (Slot s : slots) {
                if (s == slot) {
                    break;
                }
                position += s.shown ? 1 : 0;
            }
            slot.bead.onVisibleChange(slot.shown, position);
        }
    }

    private final class Slot implements NecklaceContext {
        Bead bead;
        View view;
        boolean requested;
        boolean shown;
        VisibleInterceptor interceptor;

        @Override
        public void requestShowSelf() {
            requested = interceptor == null || !interceptor.intercept();
            layout();
        }

        @Override
        public void requestHideSelf() {
            requested = false;
            layout();
        }

        @Override
        public boolean isVisible() {
            return shown;
        }

        @Override
        public void setVisibleInterceptor(VisibleInterceptor interceptor) {
            this.interceptor = interceptor;
        }
    }
}
