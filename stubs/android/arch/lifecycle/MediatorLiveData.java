// Stand-in for the Android architecture components (LiveData is not served): a LiveData that follows other
// LiveData through the observers added with each source.
package android.arch.lifecycle;

public class MediatorLiveData<T> extends MutableLiveData<T> {
    public <S> void addSource(LiveData<S> source, Observer<? super S> onChanged) {
        source.observeForever(onChanged);
    }
}
