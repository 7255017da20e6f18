// Stand-in for the sniper Darts library: one registered core implementation, made on first use.
package com.yy.android.sniper.api.darts;

public class Darts<T> {
    public interface InnerClass {
        Object getImplInstance();
    }

    private final InnerClass inner;

    public Darts(boolean singleton, InnerClass inner) {
        this.inner = inner;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) inner.getImplInstance();
    }
}
