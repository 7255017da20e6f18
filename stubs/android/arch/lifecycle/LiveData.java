// Stand-in for the architecture components' LiveData (not served): a value that its observers see while their
// owner is started (the current one when it starts); an owner's observers are dropped when it is destroyed.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        for (Map.Entry<Observer<T>, LifecycleOwner> e : new LinkedHashMap<>(observers).entrySet()) {
            if (e.getValue().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                e.getKey().onChanged(value);
            }
        }
    }

    /** The support library here (25.4.0) has no LifecycleOwner FragmentActivity: the room's activity is one. */
    public void observe(FragmentActivity activity, final Observer<T> observer) {
        final LifecycleOwner owner = (LifecycleOwner) activity;
        observers.put(observer, owner);
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(observer);
                    owner.getLifecycle().removeObserver(this);
                } else if (event == Lifecycle.Event.ON_START && observers.containsKey(observer)) {
                    observer.onChanged(value);
                }
            }
        });
    }
}
