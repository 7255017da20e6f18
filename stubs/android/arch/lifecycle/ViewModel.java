// Stand-in for the Android architecture components (ViewModel is not served): a screen's model, cleared when the
// screen ends.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
