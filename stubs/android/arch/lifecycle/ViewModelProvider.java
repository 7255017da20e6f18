// Stand-in for the Android architecture components (ViewModel is not served): the models of one screen, one of each
// class, made on first use.
package android.arch.lifecycle;

import java.util.Map;

public class ViewModelProvider {
    private final Map<Class<?>, ViewModel> models;

    ViewModelProvider(Map<Class<?>, ViewModel> models) {
        this.models = models;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make " + modelClass, e);
            }
            models.put(modelClass, model);
        }
        return (T) model;
    }
}
