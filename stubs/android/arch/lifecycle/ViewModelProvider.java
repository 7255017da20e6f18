// Stand-in for the architecture components' ViewModelProvider (not served): one view model of each class per
// activity, made with its no-argument constructor and cleared when the activity is destroyed (not on a rotation).
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public class ViewModelProvider {
    private final Map<Class<?>, ViewModel> store;

    ViewModelProvider(Map<Class<?>, ViewModel> store) {
        this.store = store;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        T model = (T) store.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, model);
        }
        return model;
    }

    /**
     * Each activity instance gets its own store, so after a rotation the new instance gets new
     * view models, unlike the library, which keeps them.
     */
    static Map<Class<?>, ViewModel> newStore(final FragmentActivity activity) {
        final Map<Class<?>, ViewModel> store = new HashMap<>();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY && !activity.isChangingConfigurations()) {
                        for (ViewModel model : store.values()) {
                            model.onCleared();
                        }
                        store.clear();
                    }
                }
            });
        }
        return store;
    }
}
