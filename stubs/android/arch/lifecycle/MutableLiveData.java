// Stand-in for the architecture components' MutableLiveData (not served): LiveData whose value is set from outside.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
