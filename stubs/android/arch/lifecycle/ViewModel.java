// Stand-in for the architecture components' ViewModel (not served): cleared when its activity is destroyed.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
