// Stand-in for the architecture components' LiveData observer (android.arch.lifecycle livedata is not served).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
