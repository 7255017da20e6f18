// Stand-in for the Android architecture components (LiveData is not served): a value holder whose observers get
// the value set last, at once when they start observing if one was set; an observer whose owner (a LifecycleOwner)
// is destroyed is dropped.
package android.arch.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LiveData<T> {
    private final List<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    private T value;
    private boolean set;

    public T getValue() {
        return value;
    }

    protected void setValue(T value) {
        this.value = value;
        set = true;
        for (Observer<? super T> o : observers) {
            o.onChanged(value);
        }
    }

    public void observe(Object owner, final Observer<? super T> observer) {
        if (owner instanceof LifecycleOwner) {
            ((LifecycleOwner) owner).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        removeObserver(observer);
                    }
                }
            });
        }
        observeForever(observer);
    }

    public void observeForever(Observer<? super T> observer) {
        observers.add(observer);
        if (set) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }
}
