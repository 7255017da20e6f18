// Stand-in for the Android architecture components (LiveData is not served): a value holder whose observers see the
// value set last while their owner is started (and when it starts, if one was set); an owner's observers are dropped
// when it is destroyed. An owner that is no LifecycleOwner (support 25.4.0's FragmentActivity) and observeForever's
// observers see every value.
package android.arch.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;
    private boolean set;

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        set = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> e : new LinkedHashMap<>(observers).entrySet()) {
            LifecycleOwner owner = e.getValue();
            if (owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                e.getKey().onChanged(value);
            }
        }
    }

    public void observe(Object owner, final Observer<? super T> observer) {
        if (!(owner instanceof LifecycleOwner)) {
            observeForever(observer);
            return;
        }
        final LifecycleOwner lifecycleOwner = (LifecycleOwner) owner;
        observers.put(observer, lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observers.remove(observer);
                    lifecycleOwner.getLifecycle().removeObserver(this);
                } else if (event == Lifecycle.Event.ON_START && set && observers.containsKey(observer)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    public void observeForever(Observer<? super T> observer) {
        observers.put(observer, null);
        if (set) {
            observer.onChanged(value);
        }
    }
}
