// Stand-in for the Android architecture components (LiveData is not served): an observer of a LiveData's values.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
