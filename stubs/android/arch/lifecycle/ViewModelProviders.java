// Stand-in for the architecture components' ViewModelProviders (not served): the view models of an activity.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {
    private static final Map<FragmentActivity, Map<Class<?>, ViewModel>> STORES = new WeakHashMap<>();

    public static ViewModelProvider of(FragmentActivity activity) {
        Map<Class<?>, ViewModel> store = STORES.get(activity);
        if (store == null) {
            store = ViewModelProvider.newStore(activity);
            STORES.put(activity, store);
        }
        return new ViewModelProvider(store);
    }
}
