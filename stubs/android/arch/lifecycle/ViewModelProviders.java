// Stand-in for the Android architecture components (ViewModel is not served): each activity's models, cleared when
// the activity (a LifecycleOwner) is destroyed.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewModelProviders {
    private static final Map<FragmentActivity, Map<Class<?>, ViewModel>> STORES = new WeakHashMap<>();

    private ViewModelProviders() {
    }

    public static synchronized ViewModelProvider of(final FragmentActivity activity) {
        Map<Class<?>, ViewModel> store = STORES.get(activity);
        if (store == null) {
            final Map<Class<?>, ViewModel> models = new HashMap<>();
            store = models;
            STORES.put(activity, models);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            for (ViewModel model : models.values()) {
                                model.clear();
                            }
                            models.clear();
                        }
                    }
                });
            }
        }
        return new ViewModelProvider(store);
    }
}
